/*
 * Dialog button handler that ignores the dialog and index it receives, builds a fresh AlertDialog
 * from the stored builder and cancels that new instance at once.
 */
package com.ralvivan;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CancelBuilderClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final AlertDialog.Builder builder;

    CancelBuilderClickListener(final GameActivityLand activity, final AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.builder.create().cancel();
    }
}
