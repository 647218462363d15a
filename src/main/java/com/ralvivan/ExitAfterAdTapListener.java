package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Closes the dialog, tries the interstitial ad on SDK 9 or later, then marks the activity exiting
 * and finishes it on every path.
 */
final class ExitAfterAdTapListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    ExitAfterAdTapListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (GameActivityLand.overlay != null)
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        dialog.cancel();
        if (Build.VERSION.SDK_INT >= 9) {
            int error = com.google.android.gms.common.e.a(activity.context);
            if (error == 0) {
                if (GameActivityLand.interstitialAd != null) {
                    if (GameActivityLand.interstitialAd.a())
                        GameActivityLand.interstitialAd.b();
                    // A fresh ad object is created and requested whether or not the old one was
                    // shown.
                    GameActivityLand.interstitialAd = new com.google.android.gms.ads.h(activity.context);
                    GameActivityLand.interstitialAd.a("YOUR_AD_UNIT_ID");
                    GameActivityLand.interstitialAd.a(new com.google.android.gms.ads.e().a());
                }
            }
        }
        activity.exiting = true;
        activity.finish();
    }
}
