package com.ralvivan;

import android.content.DialogInterface;

/**
 * Any button starts a new game. The index is ignored.
 */
final class NewGameClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    NewGameClickListener(final GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startNewGame();
    }
}
