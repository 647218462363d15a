/*
 * Cancel callback that resets GameActivityLand's static dialogShowing flag to false when any
 * dialog it is attached to is cancelled.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ResetFlagOnCancelListener implements DialogInterface.OnCancelListener {
    final GameActivityLand activity;

    ResetFlagOnCancelListener(final GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        GameActivityLand.dialogShowing = false;
    }
}
