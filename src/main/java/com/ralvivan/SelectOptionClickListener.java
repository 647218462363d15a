package com.ralvivan;

import android.content.DialogInterface;

/**
 * Forwards the clicked item index n unchanged to controller.a.
 */
final class SelectOptionClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    SelectOptionClickListener(final GameActivityLand gameActivityLand) {
        this.activity = gameActivityLand;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        GameActivityLand.controller.a(n);
    }
}
