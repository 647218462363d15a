/*
 * Makes Enter in a dialog's field run an action, cancel the dialog and rebuild dialog 21.
 */
package com.ralvivan;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

final class EnterKeyRunReopenListener implements View.OnKeyListener {
    final GameActivityLand activity;
    private final Runnable action;
    private final Dialog dialog;

    EnterKeyRunReopenListener(GameActivityLand activity, Runnable action, Dialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press runs the action once. Returning true
        // consumes it, while key-up and every other key return false for default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            action.run();
            dialog.cancel();
            activity.removeDialog(21);
            activity.showDialog(21);
            return true;
        } else {
            return false;
        }
    }
}
