/*
 * child reuses the node of a move already played, so one node never holds the same move twice; new
 * moves are appended as children.
 */
package org.petero.droidfish.b;

import java.util.ArrayList;

/**
 * Stand-in for the chess library's game-tree node: the move leading to it, the position after it,
 * its comments and NAG, and its children, the first of which is the main line.
 */
public final class o {
    static final String[] NAG_TEXT = {"", "!", "?", "!!", "??", "!?", "?!"};

    final o parent;
    final s move;
    final String san;
    public final n pos;
    final ArrayList<o> children = new ArrayList<>();
    int defaultChild;
    String preComment = "";
    String comment = "";
    int nag;

    o(o parent, s move, n pos) {
        this.parent = parent;
        this.move = move;
        this.san = parent == null ? "" : parent.pos.san(move);
        this.pos = pos;
    }

    /** The parent node, null for the root. */
    public o a() {
        return parent;
    }

    /** The text of a NAG: the usual sign for 1 to 6, else "$" and the number. */
    public static String a(int nag) {
        return nag > 0 && nag < NAG_TEXT.length ? NAG_TEXT[nag] : "$" + nag;
    }

    /** The child reached by the move, added when it is new. */
    o child(s m) {
        for (o c : children)
            if (c.move.equals(m))
                return c;
        o c = new o(this, m, pos.after(m));
        children.add(c);
        return c;
    }
}
