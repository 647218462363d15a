/*
 * Closes a dialog and ends the activity, giving an interstitial ad a chance to appear first. It
 * darkens the shared overlay to alpha 200 and cancels the dialog. Then, only on API 9 or later
 * with Play services reporting SUCCESS and a non-null shared ad, it shows that ad if it is loaded.
 * exiting is set and finish() is called on every path, so an ad that fails any check is simply
 * never shown.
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

final class AdThenExitClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    AdThenExitClickListener(GameActivityLand activity, Dialog dialog) {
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
                    // Prepare the next interstitial ad
                    GameActivityLand.interstitialAd = new InterstitialAd(activity.context);
                    GameActivityLand.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    // The new ad is assigned before loadAd, so other listeners reading the shared
                    // field get this object even while it is still loading.
                    GameActivityLand.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
        activity.exiting = true;
        activity.finish();
    }
}
