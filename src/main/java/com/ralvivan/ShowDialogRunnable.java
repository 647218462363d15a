/*
 * Runnable that shows the given LayoutAwareDialog, so showing can be queued as a task; it does not
 * change dialogShowing.
 */
package com.ralvivan;

final class ShowDialogRunnable implements Runnable {
    final GameActivityLand activity;
    private final LayoutAwareDialog dialog;

    ShowDialogRunnable(final GameActivityLand activity, final LayoutAwareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
