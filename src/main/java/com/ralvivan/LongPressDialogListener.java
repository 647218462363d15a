/*
 * On a long press, rebuilds and shows dialog 1. It returns true so the press counts as handled and
 * no click follows.
 */
package com.ralvivan;

import android.view.View;

final class LongPressDialogListener implements View.OnLongClickListener {
    final GameActivityLand activity;

    LongPressDialogListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.removeDialog(1);
        activity.showDialog(1);
        return true;
    }
}
