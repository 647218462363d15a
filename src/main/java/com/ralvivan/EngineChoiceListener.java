/*
 * Handles a pick from a list of count engine entries. The last index opens dialog 22; any other
 * index stores names[which] as enginePath and rebuilds dialog 23.
 */
package com.ralvivan;

import android.content.DialogInterface;

final class EngineChoiceListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final int count;
    private final String[] names;

    EngineChoiceListener(GameActivityLand activity, int count, String[] names) {
        this.activity = activity;
        this.count = count;
        this.names = names;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Button clicks pass negative which values, so this range check ignores them. With count
        // 3, indices 0 and 1 pick names and 2 opens dialog 22.
        if ((which >= 0) && (which < count)) {
            dialog.dismiss();
            if (which == count - 1) {
                activity.showDialog(22);
            } else {
                activity.enginePath = names[which];
                activity.removeDialog(23);
                activity.showDialog(23);
            }
        }
    }
}
