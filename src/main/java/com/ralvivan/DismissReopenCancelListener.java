/*
 * When a dialog is cancelled, removes dialog 20 and shows it again, so a fresh instance is built
 * instead of the cached one.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class DismissReopenCancelListener implements DialogInterface.OnCancelListener {
    final GameActivityLand activity;

    DismissReopenCancelListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(20);
        activity.showDialog(20);
    }
}
