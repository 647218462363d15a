/*
 * Button handler that cancels its LayoutAwareDialog and then resets GameActivityLand's static
 * dialogShowing flag to false.
 */
package com.ralvivan;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final LayoutAwareDialog dialog;

    DismissDialogClickListener(final GameActivityLand activity, final LayoutAwareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        GameActivityLand.dialogShowing = false;
    }
}
