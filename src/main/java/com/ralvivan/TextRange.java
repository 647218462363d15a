/*
 * Start and end offsets of one move's text in MoveTextBuilder, end exclusive.
 */
package com.ralvivan;

final class TextRange {
    int start;
    int end;

    TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
