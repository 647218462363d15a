/*
 * Deletes the engine file at enginePath, resets the engine preference to its default if it named
 * that file, and rebuilds dialog 21 so its contents are recreated.
 */
package com.ralvivan;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.File;

final class DeleteEngineClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;

    DeleteEngineClickListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File f = new File(activity.enginePath);
        f.delete();
        String s = activity.settings.getString("engine", "stockfish");
        // Without this reset the stored preference would keep pointing at the removed file;
        // commit() writes the change synchronously.
        if (s.equals(activity.enginePath)) {
            SharedPreferences.Editor editor = activity.settings.edit();
            editor.putString("engine", "stockfish");
            editor.commit();
            dialog.dismiss();
        }
        dialog.cancel();
        activity.removeDialog(21);
        activity.showDialog(21);
    }
}
