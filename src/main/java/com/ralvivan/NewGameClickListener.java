package com.ralvivan;

import android.content.DialogInterface;

/**
 * Any button index n starts a new game. The index is ignored.
 */
final class NewGameClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    NewGameClickListener(final GameActivityLand gameActivityLand) {
        this.activity = gameActivityLand;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.startNewGame();
    }
}
