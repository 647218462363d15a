/*
 * Accepts a path only when it is not a reserved engine name and the file opens and yields the
 * four-character tag.
 */
package com.ralvivan;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class NetEngineFileChecker implements StringPredicate {
    final GameActivityLand activity;

    NetEngineFileChecker(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final boolean matches(String path) {
        if (GameActivityLand.isReservedEngineName(path)) {
            return false;
        }
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(path));
            char[] cbuf = new char[4];
            int n = reader.read(cbuf);
            // Short files fail here: a three-character file gives n of 3 and an empty one gives
            // -1. Any IOException, including a missing file, returns false.
            boolean ret = n == 4;
            String s = new String(cbuf);
            // Network engine files start with the "NETE" tag
            if (!"NETE".equals(s))
                ret = false;
            reader.close();
            return ret;
        } catch (IOException e) {
            return false;
        }
    }
}
