package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

final class AdThenExitClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    AdThenExitClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Darkens the overlay to alpha 200 of 255 before the dialog closes.
        if (GameActivityLand.overlay != null)
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        dialog.cancel();
        // Ads are only touched on SDK 9 or later when the check returns 0. The activity is marked
        // exiting and finished on every path.
        if (Build.VERSION.SDK_INT >= 9) {
            int error = com.google.android.gms.common.e.a(activity.context);
            if (error == 0) {
                if (GameActivityLand.interstitialAd != null) {
                    if (GameActivityLand.interstitialAd.a()) {
                        GameActivityLand.interstitialAd.b();
                    }
                    // Prepare the next interstitial ad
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
