/*
 * Carries only a message, with no place in the text.
 */
package org.petero.droidfish.b;

/**
 * Stand-in for the chess library's parse error, thrown for a FEN or PGN text that can't be read.
 */
public final class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
