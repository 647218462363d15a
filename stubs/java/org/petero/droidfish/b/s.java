package org.petero.droidfish.b;

/**
 * Stand-in for the chess library's move: from and to squares (0 is a1, 63 is h8) and the piece
 * type a pawn is promoted to (2 queen, 3 rook, 4 bishop, 5 knight; 0 for none).
 */
public final class s {
    public final int from;
    public final int to;
    public final int promoteTo;

    public s(int from, int to, int promoteTo) {
        this.from = from;
        this.to = to;
        this.promoteTo = promoteTo;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s && ((s) other).from == from && ((s) other).to == to
                && ((s) other).promoteTo == promoteTo;
    }

    @Override
    public int hashCode() {
        return (from * 64 + to) * 8 + promoteTo;
    }
}
