/*
 * Reads and writes small UTF-8 text files by name in the chess folder of external storage, the
 * folder that also holds GameActivityLand's engines folder.
 */
package com.ralvivan;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small text settings files, such as Level.xml, kept in one folder under external storage.
 */
public final class SettingsFileStore {

    private static File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "chess"), name);
    }

    public static boolean exists(String name) {
        return file(name).exists();
    }

    /**
     * Returns the file's text, or null when it can't be read.
     */
    public static String read(String name) {
        try {
            // A missing file is an IOException too, so it also gives null.
            return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(String name, String value) {
        // The folder is created first, since Files.write does not create it.
        file(name).getParentFile().mkdirs();
        try {
            Files.write(file(name).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failures are only printed, so the caller can't tell that the write failed.
            e.printStackTrace();
        }
    }
}
