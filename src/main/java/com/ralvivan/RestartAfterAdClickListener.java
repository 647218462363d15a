/*
 * Starts a new game after a dialog tap, going through an interstitial ad when one is ready. It
 * clears dialogShowing, cancels the optional dialog, darkens the overlay and sets newGameRequested
 * before any ad logic runs. When show() runs, this method makes no pause or resume call; otherwise
 * it pauses and resumes the activity itself.
 */
package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

final class RestartAfterAdClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    RestartAfterAdClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GameActivityLand.dialogShowing = false;
        if (dialog != null)
            dialog.cancel();
        if (GameActivityLand.overlay != null)
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        activity.newGameRequested = true;
        // restartPending is set on every path that does not call show(): SDK below 9, a nonzero
        // check, no ad object, or isLoaded() returning false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int error = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.context);
            if (error == ConnectionResult.SUCCESS) {
                if (GameActivityLand.interstitialAd != null) {
                    if (GameActivityLand.interstitialAd.isLoaded()) {
                        GameActivityLand.interstitialAd.show();
                    } else {
                        activity.restartPending = true;
                    }
                    // Any non-null ad that passed the checks is replaced by a new one that starts
                    // loading, even right after show(), so the next tap makes a fresh request.
                    GameActivityLand.interstitialAd = new InterstitialAd(activity.context);
                    GameActivityLand.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    GameActivityLand.interstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    activity.restartPending = true;
                }
            } else {
                activity.restartPending = true;
            }
        } else {
            activity.restartPending = true;
        }
        // Clearing the flag before onPause() and onResume() leaves it false for later taps.
        if (activity.restartPending) {
            activity.restartPending = false;
            activity.onPause();
            activity.onResume();
        }
    }
}
