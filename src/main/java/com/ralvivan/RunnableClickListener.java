/*
 * Runs the wrapped action for any button of a dialog. It ignores which button was pressed and does
 * not touch the dialog itself.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final Runnable action;

    RunnableClickListener(GameActivityLand activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
