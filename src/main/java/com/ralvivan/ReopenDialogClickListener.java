/*
 * Any click removes dialog 21 and shows it again, forcing a fresh build instead of the cached
 * dialog.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ReopenDialogClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    ReopenDialogClickListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
