/*
 * Any click removes dialog 24 and shows it again, so it is rebuilt from scratch rather than
 * reused.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ShowDialog24ClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    ShowDialog24ClickListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(24);
        activity.showDialog(24);
    }
}
