/*
 * Cancels a dialog, clears dialogShowing, and removes the shared overlay from layout after setting
 * its alpha to 160.
 */
package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

final class HideBoardClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    HideBoardClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        GameActivityLand.dialogShowing = false;
        if (GameActivityLand.overlay != null) {
            // The alpha is set before hiding, so the overlay reappears at 160 when next made
            // visible unless another listener changes it.
            GameActivityLand.overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
            GameActivityLand.overlay.setVisibility(View.GONE);
        }
    }
}
