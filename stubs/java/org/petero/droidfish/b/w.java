package org.petero.droidfish.b;

/**
 * Stand-in for the chess library's PGN token receiver. Token types: 0 quoted string, 1 integer,
 * 2 period, 3 asterisk, 4 '[', 5 ']', 6 '(', 7 ')', 8 NAG, 9 symbol or move, 10 comment, 11 end.
 */
public interface w {
    /** Receives one token; node is the game-tree node the token belongs to, or null. */
    void a(o node, int type, String token);

    /** True once the end token has been received. */
    boolean a();

    /** Forgets all tokens received so far. */
    void b();

    /** Marks the current node. */
    void a(o node);
}
