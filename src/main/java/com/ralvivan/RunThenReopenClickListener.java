/*
 * Runs the given action, then rebuilds dialog 21. That order lets the recreated dialog reflect
 * whatever the action changed.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class RunThenReopenClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final Runnable action;

    RunThenReopenClickListener(GameActivityLand activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
