/*
 * Whatever button is pressed, dialog 21 is removed and reshown so it is created anew with current
 * state.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ReopenDialogOkListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    ReopenDialogOkListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
