/*
 * Runs an action and cancels the dialog when Enter goes down, without reopening any dialog
 * afterwards.
 */
package com.ralvivan;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

final class EnterKeyRunnableListener implements View.OnKeyListener {
    final GameActivityLand activity;
    private final Runnable action;
    private final Dialog dialog;

    EnterKeyRunnableListener(GameActivityLand activity, Runnable action, Dialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events and other keys return false, leaving them to the view's normal handling.
        // The action runs before the dialog is cancelled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            action.run();
            dialog.cancel();
            return true;
        } else {
            return false;
        }
    }
}
