/*
 * Cancel callback that only clears GameActivityLand's static dialogShowing flag, whichever dialog
 * was cancelled.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final GameActivityLand activity;

    DialogCancelListener(final GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        GameActivityLand.dialogShowing = false;
    }
}
