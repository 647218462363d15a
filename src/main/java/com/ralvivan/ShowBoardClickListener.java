/*
 * Reveals the board panel and takes the overlay out of layout while hiding, not cancelling, the
 * dialog.
 */
package com.ralvivan;

import android.app.Dialog;
import android.view.View;

final class ShowBoardClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final Dialog dialog;

    ShowBoardClickListener(GameActivityLand activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (GameActivityLand.boardPanel != null)
            GameActivityLand.boardPanel.setVisibility(View.VISIBLE);
        if (dialog != null) {
            // Keep the dialog so it can be shown again later
            GameActivityLand.dialogHidden = true;
            GameActivityLand.hiddenDialog = dialog;
            // hide() keeps the dialog alive, and hiddenDialog with dialogHidden lets other code
            // find it later. A null dialog leaves both fields untouched.
            dialog.hide();
        }
        if (GameActivityLand.overlay != null)
            GameActivityLand.overlay.setVisibility(View.GONE);
    }
}
