package org.petero.droidfish;

/**
 * Stand-in for the chess library's GUI callback, which the game screen implements.
 */
public interface g {
    /** The position to show and its state (0 going on, 1 White won, 2 Black won, 3 stalemate). */
    void a(org.petero.droidfish.b.n pos, int state);

    /** Asks which piece a pawn is promoted to; the answer goes to the controller's a(int). */
    void b();
}
