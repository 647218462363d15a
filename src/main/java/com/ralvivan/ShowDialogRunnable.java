package com.ralvivan;

/**
 * Posted runnable that shows the dialog. It leaves dialogShowing unchanged.
 */
final class ShowDialogRunnable implements Runnable {
    final GameActivityLand activity;
    private final LayoutAwareDialog dialog;

    ShowDialogRunnable(final GameActivityLand gameActivityLand, final LayoutAwareDialog dialog) {
        this.activity = gameActivityLand;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
