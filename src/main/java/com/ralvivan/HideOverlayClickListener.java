/*
 * Button handler that cancels the dialog and clears the static dialogShowing flag. When the shared
 * overlay exists, it also restores the overlay's lighter background and hides it.
 */
package com.ralvivan;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

final class HideOverlayClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    HideOverlayClickListener(final GameActivityLand activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        GameActivityLand.dialogShowing = false;
        if (GameActivityLand.overlay != null) {
            // The tint is reset to alpha 160 before hiding, so the overlay returns lighter than
            // the 200 that the confirm listeners set.
            GameActivityLand.overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
            GameActivityLand.overlay.setVisibility(View.GONE);
        }
    }
}
