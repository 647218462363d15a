/*
 * When the dialog is cancelled, dialog 21 is discarded and shown again, so it is rebuilt from
 * scratch.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ReopenDialogOnCancelListener implements DialogInterface.OnCancelListener {
    final GameActivityLand activity;

    ReopenDialogOnCancelListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
