/*
 * Ends the activity from a dialog button, showing the shared interstitial on the way out when it
 * is ready. The overlay is darkened and the dialog cancelled before any ad check, so both happen
 * even when the checks fail. An ad is shown only on API 9 or later with Play services reporting
 * SUCCESS.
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

final class ExitAfterAdClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    ExitAfterAdClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (GameActivityLand.overlay != null)
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        dialog.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int error = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.context);
            if (error == ConnectionResult.SUCCESS) {
                if (GameActivityLand.interstitialAd != null) {
                    if (GameActivityLand.interstitialAd.isLoaded()) {
                        GameActivityLand.interstitialAd.show();
                    }
                    // Once a non-null ad has been checked, it is swapped for a new instance that
                    // begins loading, whether or not the old one was shown.
                    GameActivityLand.interstitialAd = new InterstitialAd(activity.context);
                    GameActivityLand.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    GameActivityLand.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
        // finish() follows on every path, with exiting set just before it.
        activity.exiting = true;
        activity.finish();
    }
}
