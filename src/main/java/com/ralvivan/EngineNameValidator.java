/*
 * Checks an engine name typed into a field and routes to the next dialog. A rejected name shows a
 * toast and rebuilds dialog 21; an accepted one becomes enginePath and dialog 23 is rebuilt.
 */
package com.ralvivan;

import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvivan.playerchessclassic.R;

import java.io.File;

final class EngineNameValidator implements Runnable {
    final GameActivityLand activity;
    private final EditText nameField;

    EngineNameValidator(GameActivityLand activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public final void run() {
        String name = nameField.getText().toString();
        String ds = File.separator;
        // The candidate path joins external storage, engineDir and the name with the platform
        // separator, so a name foo gives storage/engineDir/foo.
        String engineFile = Environment.getExternalStorageDirectory() +
                ds + GameActivityLand.engineDir + ds + name;
        File f = new File(engineFile);
        boolean ok = true;
        int msgId = 0;
        // The slash test runs first, so a name containing a slash gets that message even when the
        // path also exists.
        if (name.contains("/")) {
            ok = false;
            msgId = R.string.slash_not_allowed;
        } else if (GameActivityLand.isReservedEngineName(name) || f.exists()) {
            ok = false;
            msgId = R.string.engine_name_in_use;
        }
        if (!ok) {
            Toast.makeText(activity.getApplicationContext(),
                    msgId, Toast.LENGTH_LONG).show();
            activity.removeDialog(21);
            activity.showDialog(21);
        } else {
            activity.enginePath = engineFile;
            activity.removeDialog(23);
            activity.showDialog(23);
        }
    }
}
