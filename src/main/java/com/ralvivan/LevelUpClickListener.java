/*
 * Raises the stored level by one, maps it to a difficulty preference and requests a new game. It
 * clears dialogShowing, cancels the optional dialog and darkens the overlay first. When an
 * interstitial is shown, this method leaves the restart to other code; otherwise it pauses and
 * resumes the activity itself. A non-null shared ad that passed the SDK and Play services checks
 * is replaced by a newly loading one.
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

final class LevelUpClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    LevelUpClickListener(GameActivityLand activity, Dialog dialog) {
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
        // The level is parsed, incremented and turned back into text, so "2" becomes "3". A null
        // or non-numeric level throws NumberFormatException before anything is saved.
        GameActivityLand.level = String.valueOf(Integer.valueOf(GameActivityLand.level) + 1);
        // Level.xml receives the new value before the difficulty preference is touched.
        SettingsFileStore.write("Level.xml", GameActivityLand.level);
        activity.settings.getString("difficulty", "begginer");
        // Levels 1 to 6 map to easy through grandmaster. Any other value leaves difficulty as it
        // was, though commit() still runs.
        if (GameActivityLand.level.equals("1")) {
            activity.settingsEditor.putString("difficulty", "easy");
        } else if (GameActivityLand.level.equals("2")) {
            activity.settingsEditor.putString("difficulty", "medium");
        } else if (GameActivityLand.level.equals("3")) {
            activity.settingsEditor.putString("difficulty", "hard");
        } else if (GameActivityLand.level.equals("4")) {
            activity.settingsEditor.putString("difficulty", "expert");
        } else if (GameActivityLand.level.equals("5")) {
            activity.settingsEditor.putString("difficulty", "master");
        } else if (GameActivityLand.level.equals("6")) {
            activity.settingsEditor.putString("difficulty", "grandmaster");
        }
        activity.settingsEditor.commit();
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
        // With no ad on screen, onPause() and then onResume() are called directly. restartPending
        // is cleared first, so it is false again afterwards.
        if (activity.restartPending) {
            activity.restartPending = false;
            activity.onPause();
            activity.onResume();
        }
    }
}
