/*
 * Every change of node goes through update, which reports the node to the GUI callback and, when
 * the engine is to move, starts a search thread. Each update increments searchId, so a search that
 * ends after a later update is dropped and never played. All public methods and the thread's apply
 * step lock the controller. A promotion waits in the promotion field until a(int) supplies the
 * piece.
 */
package org.petero.droidfish.b;

import org.petero.droidfish.f;
import org.petero.droidfish.g;

/**
 * Stand-in for the chess library's game controller: the game tree, the human's side, the human's
 * moves and promotions, navigation, FEN and PGN in and out, and the engine, which searches on its
 * own thread whenever it is to move and hands its move back through the GUI callback.
 */
public final class c {
    private final g gui;
    private t tree = new t(new n());
    private boolean humanWhite = true;
    private int depth = 1;
    private int searchId;
    private s promotion;

    public c(g gui) {
        this.gui = gui;
    }

    /** Starts a new game from the start position, the human with White. */
    public synchronized void newGame(int strength) {
        try {
            tree = new t(n.a(n.START));
        } catch (a_2 e) {
            throw new IllegalStateException(e);
        }
        humanWhite = true;
        depth = 1 + strength / 2;
        update(true);
    }

    /** True when the human is to move. */
    public synchronized boolean h() {
        return tree.current.pos.w == humanWhite;
    }

    public synchronized n position() {
        return tree.current.pos;
    }

    /** Plays the human's move when it is legal; a promotion without a piece asks for one. */
    public synchronized void a(s move) {
        if (!h())
            return;
        java.util.List<s> legal = tree.current.pos.legalMoves();
        if (move.promoteTo == 0 && legal.contains(new s(move.from, move.to, 2))) {
            promotion = move;
            gui.b();
        } else if (legal.contains(move)) {
            tree.go(tree.current.child(move));
            update(true);
        }
    }

    /** The promotion choice: 0 queen, 1 rook, 2 bishop, 3 knight. */
    public synchronized void a(int choice) {
        if (promotion != null)
            a(new s(promotion.from, promotion.to, 2 + choice));
        promotion = null;
    }

    /** Goes to a node of the game tree. */
    public synchronized void a(o node) {
        if (node != null) {
            tree.go(node);
            update(false);
        }
    }

    /** Takes back the last move, and the engine's reply before it, so the human is to move. */
    public synchronized void takeBack() {
        o node = tree.current;
        if (node.parent != null)
            node = node.parent;
        if (node.pos.w != humanWhite && node.parent != null)
            node = node.parent;
        tree.go(node);
        update(false);
    }

    /** Goes along the current line to the given move number; Integer.MAX_VALUE goes to its end. */
    public synchronized void b(int moveNumber) {
        o node = tree.root;
        while (!node.children.isEmpty() && node.pos.full < moveNumber)
            node = node.children.get(node.defaultChild);
        tree.go(node);
        update(false);
    }

    /** Goes to the variation delta places after the current move's. */
    public synchronized void c(int delta) {
        o parent = tree.current.parent;
        if (parent != null) {
            int size = parent.children.size();
            tree.go(parent.children.get(((parent.children.indexOf(tree.current) + delta) % size + size) % size));
            update(false);
        }
    }

    /** The game as PGN. */
    public synchronized String g() {
        return tree.pgn();
    }

    /** The current position as FEN. */
    public synchronized String f() {
        return tree.current.pos.fen();
    }

    /** Sets a position from a FEN or a game from a PGN, at its end; the human takes the side to move. */
    public synchronized void a(String text) throws a_2 {
        try {
            tree = new t(n.a(text));
        } catch (a_2 notFen) {
            tree = t.read(text);
        }
        tree.go(t.end(tree.root));
        humanWhite = tree.current.pos.w;
        update(false);
    }

    /** Sends the move-list tokens of the game to r. */
    public synchronized void a(w r) {
        tree.tokens(r);
    }

    /** Resets the engine: a search under way is dropped and, when the engine is to move, begun again. */
    public synchronized void p() {
        update(true);
    }

    /** Shows the current node and, when the engine is to move, starts its search. */
    private void update(boolean think) {
        final n pos = tree.current.pos;
        final int id = ++searchId;
        final int state = pos.state();
        if (state == 0 && pos.w != humanWhite && (think || tree.current.children.isEmpty())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    s move = new f().search(pos, depth);
                    synchronized (c.this) {
                        if (id == searchId) {
                            tree.go(tree.current.child(move));
                            update(false);
                        }
                    }
                }
            }).start();
        }
        gui.a(pos, state);
    }
}
