/*
 * Accepts only regular files. With a null checker every file passes; otherwise the checker must
 * also match the file's absolute path.
 */
package com.ralvivan;

import java.io.File;
import java.io.FileFilter;

final class EngineFileFilter implements FileFilter {
    final GameActivityLand activity;
    private final StringPredicate checker;

    EngineFileFilter(GameActivityLand activity, StringPredicate checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isFile() &&
                ((checker == null) || checker.matches(pathname.getAbsolutePath()));
    }
}
