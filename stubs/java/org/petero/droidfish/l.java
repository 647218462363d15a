package org.petero.droidfish;

/**
 * Stand-in for the chess library's PGN view options: a.d is true when the move list shows the
 * header tags.
 */
public final class l {
    public final a a = new a();

    public static final class a {
        public boolean d;
    }
}
