/*
 * Writes a network engine file at activity.enginePath from two text fields, then notifies the
 * activity.
 */
package com.ralvivan;

import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class SaveEngineFileRunnable implements Runnable {
    final GameActivityLand activity;
    private final EditText nameField;
    private final EditText contentField;

    SaveEngineFileRunnable(GameActivityLand activity, EditText nameField, EditText contentField) {
        this.activity = activity;
        this.nameField = nameField;
        this.contentField = contentField;
    }

    @Override
    public final void run() {
        String name = nameField.getText().toString();
        String content = contentField.getText().toString();
        try {
            File f = new File(activity.enginePath);
            // append=false truncates any existing file. The layout is the NETE tag line, the name
            // and then the content, each ending in a newline, so name srv and content 1234 give
            // three lines: NETE, srv, 1234.
            FileWriter of = new FileWriter(f, false);
            try {
                of.write("NETE\n");
                of.write(name);
                of.write("\n");
                of.write(content);
                of.write("\n");
            } finally {
                of.close();
            }
            // onEngineSaved runs only after close succeeds; any IOException shows its message in a
            // toast instead.
            activity.onEngineSaved();
        } catch (IOException e) {
            Toast.makeText(activity.getApplicationContext(),
                    e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
