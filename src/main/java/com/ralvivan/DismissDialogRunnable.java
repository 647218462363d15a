/*
 * Runnable that cancels the given LayoutAwareDialog and clears the static dialogShowing flag, so
 * closing the dialog can be scheduled as a task.
 */
package com.ralvivan;

final class DismissDialogRunnable implements Runnable {
    final GameActivityLand activity;
    private final LayoutAwareDialog dialog;

    DismissDialogRunnable(final GameActivityLand activity, final LayoutAwareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.cancel();
        GameActivityLand.dialogShowing = false;
    }
}
