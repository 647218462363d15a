/*
 * Lets a dialog's item choice drive GameActivityLand's shared static controller; no selection
 * logic lives here, so the controller alone decides what each position means.
 */
package com.ralvivan;

import android.content.DialogInterface;

/**
 * Forwards the clicked item index unchanged to controller.a.
 */
final class SelectOptionClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    SelectOptionClickListener(final GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameActivityLand.controller.a(which);
    }
}
