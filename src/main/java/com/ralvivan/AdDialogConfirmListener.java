/*
 * Handles the confirm click of a dialog that starts a new game. It clears the static dialogShowing
 * flag, cancels the dialog, darkens the shared overlay and sets newGameRequested on the activity.
 * If Play services report success and an interstitial exists, a loaded ad is shown, and the static
 * interstitial is replaced by a new one that starts loading. In every other case, including an ad
 * that has not loaded yet, the activity is paused and resumed directly.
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

final class AdDialogConfirmListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    AdDialogConfirmListener(final GameActivityLand activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is static on GameActivityLand, so clearing it affects the whole class, not one
        // activity instance.
        GameActivityLand.dialogShowing = false;
        // A null dialog is allowed here and skips the cancel.
        if (this.dialog != null) {
            this.dialog.cancel();
        }
        if (GameActivityLand.overlay != null) {
            // Alpha 200 of 255 is darker than the 160 that HideOverlayClickListener restores.
            GameActivityLand.overlay.setBackgroundColor(Color.argb(200, 0, 0, 0));
        }
        // Set on every path before the ad branch, so the request is recorded whether or not an ad
        // is shown.
        this.activity.newGameRequested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Only SUCCESS counts; any other status falls through to the direct restart.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity.context) == ConnectionResult.SUCCESS) {
                if (GameActivityLand.interstitialAd != null) {
                    // restartPending stays false only on this branch. Every other path sets it.
                    if (GameActivityLand.interstitialAd.isLoaded()) {
                        GameActivityLand.interstitialAd.show();
                    } else {
                        this.activity.restartPending = true;
                    }
                    // The instance is replaced whether or not the old ad was shown, so the next
                    // click finds a new request already under way.
                    GameActivityLand.interstitialAd = new InterstitialAd(this.activity.context);
                    GameActivityLand.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    GameActivityLand.interstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    this.activity.restartPending = true;
                }
            } else {
                this.activity.restartPending = true;
            }
        } else {
            this.activity.restartPending = true;
        }
        // No ad was shown, so refresh the activity directly
        if (this.activity.restartPending) {
            // Cleared before the calls so the flag does not carry over into a later click.
            this.activity.restartPending = false;
            // Calling onPause then onResume reruns the activity's own lifecycle code without the
            // system recreating the activity.
            this.activity.onPause();
            this.activity.onResume();
        }
    }
}
