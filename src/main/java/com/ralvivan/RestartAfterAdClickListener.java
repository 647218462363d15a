package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Starts a new game: closes the dialog if any, darkens the overlay, sets newGameRequested, then
 * tries the interstitial ad.
 */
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
        // restartPending is set on every path that does not call b(): SDK below 9, a nonzero
        // check, no ad object, or a() returning false.
        if (Build.VERSION.SDK_INT >= 9) {
            int error = com.google.android.gms.common.e.a(activity.context);
            if (error == 0) {
                if (GameActivityLand.interstitialAd != null) {
                    if (GameActivityLand.interstitialAd.a()) {
                        GameActivityLand.interstitialAd.b();
                    } else {
                        activity.restartPending = true;
                    }
                    GameActivityLand.interstitialAd = new com.google.android.gms.ads.h(activity.context);
                    GameActivityLand.interstitialAd.a("YOUR_AD_UNIT_ID");
                    GameActivityLand.interstitialAd.a(new com.google.android.gms.ads.e().a());
                } else {
                    activity.restartPending = true;
                }
            } else {
                activity.restartPending = true;
            }
        } else {
            activity.restartPending = true;
        }
        // With no ad shown, the restart happens here. The flag is cleared first, then onPause and
        // onResume run.
        if (activity.restartPending) {
            activity.restartPending = false;
            activity.onPause();
            activity.onResume();
        }
    }
}
