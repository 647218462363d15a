/*
 * Cancels the clicked dialog, then removes and reshows dialog 21. Removing it first discards the
 * cached instance, so showDialog builds it afresh.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class CancelReopenClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    CancelReopenClickListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
