/*
 * Handles the confirm click of a dialog that leaves the game screen. It darkens the shared
 * overlay, cancels the dialog and, when Play services report success and an interstitial exists,
 * shows it if loaded and replaces it with a new loading instance. It then marks the activity as
 * exiting and finishes it.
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

final class DialogAdConfirmClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    DialogAdConfirmClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (GameActivityLand.overlay != null) {
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        }
        // The dialog must be non-null, because it is cancelled without a check.
        this.dialog.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The interstitial is swapped for a fresh, loaded instance whenever the check returns
            // 0 and one exists, whether or not isLoaded() held.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity.context) == ConnectionResult.SUCCESS && GameActivityLand.interstitialAd != null) {
                if (GameActivityLand.interstitialAd.isLoaded()) {
                    GameActivityLand.interstitialAd.show();
                }
                GameActivityLand.interstitialAd = new InterstitialAd(this.activity.context);
                GameActivityLand.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                GameActivityLand.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        // Set before finish(), so the flag is already true when the finishing lifecycle callbacks
        // run.
        this.activity.exiting = true;
        this.activity.finish();
    }
}
