package org.petero.droidfish;

import java.util.List;

import org.petero.droidfish.b.n;
import org.petero.droidfish.b.s;

/**
 * Stand-in for the chess engine, whichever one is selected: a plain alpha-beta search that counts
 * material only, to a fixed depth that grows with the difficulty.
 */
public final class f {
    /**
     * Material only here; real engines also weigh piece placement and king safety.
     */
    private static final int[] VALUE = {0, 0, 900, 500, 330, 320, 100};
    private static final int MATE = 100000;
    private s best;

    /** The best move found for the side to move, searching depth plies. */
    public s search(n pos, int depth) {
        best = null;
        search(pos, depth, -2 * MATE, 2 * MATE, true);
        return best;
    }

    private int search(n pos, int depth, int alpha, int beta, boolean root) {
        // Scores at the depth limit with no capture search past it, unlike real engines.
        if (depth == 0)
            return material(pos);
        List<s> moves = pos.legalMoves();
        if (moves.isEmpty())
            return pos.inCheck() ? -MATE - depth : 0;
        // Captures of the most valuable pieces first, so more of the tree is cut off.
        moves.sort((x, y) -> VALUE[n.type(pos.sq[y.to])] - VALUE[n.type(pos.sq[x.to])]);
        for (s m : moves) {
            int score = -search(pos.after(m), depth - 1, -beta, -alpha, false);
            if (score > alpha) {
                alpha = score;
                if (root)
                    best = m;
                if (alpha >= beta)
                    break;
            }
        }
        return alpha;
    }

    private static int material(n pos) {
        int score = 0;
        for (int piece : pos.sq)
            score += piece == 0 ? 0 : n.white(piece) == pos.w ? VALUE[n.type(piece)] : -VALUE[n.type(piece)];
        return score;
    }
}
