package com.ralvivan;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Button handler holding a builder. A click cancels a dialog created from that builder.
 */
final class CancelBuilderClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final AlertDialog.Builder builder;

    CancelBuilderClickListener(final GameActivityLand gameActivityLand, final AlertDialog.Builder builder2) {
        this.activity = gameActivityLand;
        this.builder = builder2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.builder.create().cancel();
    }
}
