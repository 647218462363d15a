package org.petero.droidfish;

/**
 * Stand-in for the chess library's colour theme. Colour 6 is the current move's background and
 * 15 the comment text; any other is the move text.
 */
public final class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public int a(int item) {
        // Fixed colours in this stub, whatever theme the user picks.
        return item == 6 ? 0xFFFFD54F : item == 15 ? 0xFF2E7D32 : 0xFF000000;
    }
}
