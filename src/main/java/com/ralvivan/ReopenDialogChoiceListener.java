/*
 * Maps list choices to dialogs. Index 0 rebuilds and shows dialog 5, index 1 does the same for
 * dialog 21, and any other which value is ignored.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class ReopenDialogChoiceListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    ReopenDialogChoiceListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.removeDialog(5);
                activity.showDialog(5);
                break;
            case 1:
                activity.removeDialog(21);
                activity.showDialog(21);
                break;
        }
    }
}
