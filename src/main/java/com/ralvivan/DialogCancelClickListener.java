/*
 * Button handler that cancels the given LayoutAwareDialog and then clears the class-wide
 * dialogShowing flag on GameActivityLand.
 */
package com.ralvivan;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final GameActivityLand activity;
    private final LayoutAwareDialog dialog;

    DialogCancelClickListener(final GameActivityLand activity, final LayoutAwareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        GameActivityLand.dialogShowing = false;
    }
}
