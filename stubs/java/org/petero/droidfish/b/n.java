/*
 * Holds a board as 64 piece codes indexed rank*8+file, so e4 is 3*8+4 = 28. legalMoves first lists
 * candidate moves, with castling only through empty and unattacked squares, then keeps those that
 * leave the mover's king unattacked; it tests each one by playing it with after, which copies the
 * board. state, san and fromSan all rest on legalMoves: san plays the move to add "+" or "#", and
 * fromSan compares text with the san of each legal move, with check signs and "=" removed. The FEN
 * reader refuses a board without exactly one king per side, a pawn on the first or last rank, or a
 * side not to move that is in check.
 */
package org.petero.droidfish.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chess library's position: pieces, side to move, castling rights, en passant
 * square and move counters, with legal moves, check, mate and stalemate, FEN and SAN. Squares run
 * from 0 (a1) to 63 (h8); pieces are 1 to 6 (white king, queen, rook, bishop, knight, pawn) and
 * 7 to 12 (the same in black), 0 for an empty square.
 */
public final class n {
    public static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    public static final String PIECES = " KQRBNPkqrbnp";
    /** File and rank steps: four straight lines, then four diagonals. */
    private static final int[] LINES = {1, 0, -1, 0, 0, 1, 0, -1, 1, 1, 1, -1, -1, 1, -1, -1};
    private static final int[] KNIGHT = {1, 2, 2, 1, 2, -1, 1, -2, -1, -2, -2, -1, -2, 1, -1, 2};

    public final int[] sq = new int[64];
    public boolean w = true;
    /** Castling rights: 1 white short, 2 white long, 4 black short, 8 black long. */
    int castle;
    int ep = -1;
    int half;
    public int full = 1;

    public static boolean white(int piece) {
        return piece >= 1 && piece <= 6;
    }

    public static int type(int piece) {
        return piece > 6 ? piece - 6 : piece;
    }

    /** Reads a FEN. */
    public static n a(String fen) throws a_2 {
        String[] f = fen.trim().split("\\s+");
        n p = new n();
        int r = 7, c = 0;
        for (char ch : f[0].toCharArray()) {
            if (ch == '/' && c == 8 && r > 0) {
                r--;
                c = 0;
            } else if (ch >= '1' && ch <= '8' && c + ch - '0' <= 8) {
                c += ch - '0';
            } else if (PIECES.indexOf(ch) > 0 && c < 8 && (PIECES.indexOf(ch) % 6 != 0 || r % 7 != 0)) {
                p.sq[r * 8 + c++] = PIECES.indexOf(ch);
            } else {
                throw new a_2("Invalid FEN: " + fen);
            }
        }
        if (r != 0 || c != 8 || f.length < 2 || !f[1].matches("[wb]") || p.count(1) != 1 || p.count(7) != 1)
            throw new a_2("Invalid FEN: " + fen);
        p.w = f[1].equals("w");
        for (char ch : (f.length > 2 ? f[2] : "-").toCharArray())
            p.castle |= "KQkq".indexOf(ch) >= 0 ? 1 << "KQkq".indexOf(ch) : 0;
        if (f.length > 3 && f[3].matches("[a-h][36]"))
            p.ep = square(f[3]);
        try {
            p.half = f.length > 4 ? Integer.parseInt(f[4]) : 0;
            p.full = f.length > 5 ? Integer.parseInt(f[5]) : 1;
        } catch (NumberFormatException e) {
            throw new a_2("Invalid FEN: " + fen);
        }
        if (p.attacked(p.king(!p.w), p.w))
            throw new a_2("Invalid FEN: the side not to move is in check");
        return p;
    }

    /** Writes the FEN. */
    public String fen() {
        StringBuilder b = new StringBuilder();
        for (int r = 7; r >= 0; r--) {
            int empty = 0;
            for (int c = 0; c < 8; c++) {
                int p = sq[r * 8 + c];
                if (p == 0) {
                    empty++;
                    continue;
                }
                if (empty > 0)
                    b.append(empty);
                empty = 0;
                b.append(PIECES.charAt(p));
            }
            if (empty > 0)
                b.append(empty);
            if (r > 0)
                b.append('/');
        }
        b.append(w ? " w " : " b ");
        for (int i = 0; i < 4; i++)
            if ((castle & (1 << i)) != 0)
                b.append("KQkq".charAt(i));
        if (castle == 0)
            b.append('-');
        b.append(' ').append(ep < 0 ? "-" : name(ep)).append(' ').append(half).append(' ').append(full);
        return b.toString();
    }

    static int square(String name) {
        return (name.charAt(1) - '1') * 8 + name.charAt(0) - 'a';
    }

    static String name(int square) {
        return "" + (char) ('a' + square % 8) + (char) ('1' + square / 8);
    }

    private int count(int piece) {
        int k = 0;
        for (int p : sq)
            k += p == piece ? 1 : 0;
        return k;
    }

    private int king(boolean white) {
        for (int i = 0; i < 64; i++)
            if (sq[i] == (white ? 1 : 7))
                return i;
        return -1;
    }

    /** True when a piece of the given side attacks the square. */
    boolean attacked(int target, boolean byWhite) {
        int f = target % 8, r = target / 8, own = byWhite ? 0 : 6;
        for (int i = 0; i < 16; i += 2) {
            int kf = f + KNIGHT[i], kr = r + KNIGHT[i + 1];
            if (kf >= 0 && kf < 8 && kr >= 0 && kr < 8 && sq[kr * 8 + kf] == own + 5)
                return true;
            for (int k = 1; ; k++) {
                int lf = f + LINES[i] * k, lr = r + LINES[i + 1] * k;
                if (lf < 0 || lf > 7 || lr < 0 || lr > 7)
                    break;
                int p = sq[lr * 8 + lf];
                if (p == 0)
                    continue;
                int t = p - own;
                if (t == 2 || t == (i < 8 ? 3 : 4) || (k == 1 && t == 1)
                        || (k == 1 && t == 6 && i >= 8 && LINES[i + 1] == (byWhite ? -1 : 1)))
                    return true;
                break;
            }
        }
        return false;
    }

    public boolean inCheck() {
        return attacked(king(w), !w);
    }

    /** The position after a move, which this one keeps unchanged. */
    public n after(s m) {
        n p = new n();
        System.arraycopy(sq, 0, p.sq, 0, 64);
        int piece = sq[m.from], t = type(piece);
        p.half = t == 6 || sq[m.to] != 0 ? 0 : half + 1;
        p.full = w ? full : full + 1;
        p.w = !w;
        if (t == 6 && m.to == ep)
            p.sq[m.to + (w ? -8 : 8)] = 0;
        if (t == 6 && Math.abs(m.to - m.from) == 16)
            p.ep = (m.from + m.to) / 2;
        if (t == 1 && Math.abs(m.to - m.from) == 2) {
            int rook = m.to > m.from ? m.from + 3 : m.from - 4;
            p.sq[(m.from + m.to) / 2] = p.sq[rook];
            p.sq[rook] = 0;
        }
        p.sq[m.to] = m.promoteTo != 0 ? m.promoteTo + (w ? 0 : 6) : piece;
        p.sq[m.from] = 0;
        p.castle = castle & ~(rightsLost(m.from) | rightsLost(m.to));
        return p;
    }

    private static int rightsLost(int square) {
        switch (square) {
            case 0: return 2;
            case 4: return 3;
            case 7: return 1;
            case 56: return 8;
            case 60: return 12;
            case 63: return 4;
            default: return 0;
        }
    }

    /** The legal moves of the side to move. */
    public List<s> legalMoves() {
        List<s> moves = new ArrayList<>();
        int own = w ? 0 : 6;
        for (int from = 0; from < 64; from++) {
            int piece = sq[from];
            if (piece == 0 || white(piece) != w)
                continue;
            int t = type(piece), f = from % 8, r = from / 8;
            if (t == 6) {
                int dir = w ? 8 : -8, ahead = from + dir;
                if (sq[ahead] == 0) {
                    addPawn(moves, from, ahead);
                    if (r == (w ? 1 : 6) && sq[ahead + dir] == 0)
                        moves.add(new s(from, ahead + dir, 0));
                }
                for (int side = -1; side <= 1; side += 2)
                    if (f + side >= 0 && f + side < 8 && (ahead + side == ep
                            || (sq[ahead + side] != 0 && white(sq[ahead + side]) != w)))
                        addPawn(moves, from, ahead + side);
                continue;
            }
            int[] steps = t == 5 ? KNIGHT : LINES;
            for (int i = t == 4 ? 8 : 0; i < (t == 3 ? 8 : 16); i += 2)
                for (int k = 1; ; k++) {
                    int tf = f + steps[i] * k, tr = r + steps[i + 1] * k;
                    if (tf < 0 || tf > 7 || tr < 0 || tr > 7)
                        break;
                    int to = tr * 8 + tf;
                    if (sq[to] != 0 && white(sq[to]) == w)
                        break;
                    moves.add(new s(from, to, 0));
                    if (t == 1 || t == 5 || sq[to] != 0)
                        break;
                }
            int home = w ? 4 : 60;
            if (t == 1 && from == home && !attacked(home, !w)) {
                if ((castle & (w ? 1 : 4)) != 0 && sq[home + 1] == 0 && sq[home + 2] == 0
                        && sq[home + 3] == own + 3 && !attacked(home + 1, !w))
                    moves.add(new s(home, home + 2, 0));
                if ((castle & (w ? 2 : 8)) != 0 && sq[home - 1] == 0 && sq[home - 2] == 0
                        && sq[home - 3] == 0 && sq[home - 4] == own + 3 && !attacked(home - 1, !w))
                    moves.add(new s(home, home - 2, 0));
            }
        }
        List<s> legal = new ArrayList<>();
        for (s m : moves) {
            n p = after(m);
            if (!p.attacked(p.king(w), !w))
                legal.add(m);
        }
        return legal;
    }

    private void addPawn(List<s> moves, int from, int to) {
        if (to / 8 == 0 || to / 8 == 7)
            for (int promoteTo = 2; promoteTo <= 5; promoteTo++)
                moves.add(new s(from, to, promoteTo));
        else
            moves.add(new s(from, to, 0));
    }

    /** 0 while the game goes on, 1 when White has mated, 2 when Black has mated, 3 stalemate. */
    public int state() {
        if (!legalMoves().isEmpty())
            return 0;
        return inCheck() ? (w ? 2 : 1) : 3;
    }

    /** The SAN of a legal move. */
    public String san(s m) {
        int t = type(sq[m.from]);
        StringBuilder b = new StringBuilder();
        if (t == 1 && Math.abs(m.to - m.from) == 2) {
            b.append(m.to > m.from ? "O-O" : "O-O-O");
        } else {
            boolean capture = sq[m.to] != 0 || (t == 6 && m.to == ep);
            if (t == 6 && capture)
                b.append(name(m.from).charAt(0));
            if (t != 6) {
                b.append(PIECES.charAt(t));
                boolean other = false, sameFile = false, sameRank = false;
                for (s o : legalMoves())
                    if (o.to == m.to && o.from != m.from && sq[o.from] == sq[m.from]) {
                        other = true;
                        sameFile |= o.from % 8 == m.from % 8;
                        sameRank |= o.from / 8 == m.from / 8;
                    }
                if (other)
                    b.append(!sameFile ? name(m.from).substring(0, 1)
                            : !sameRank ? name(m.from).substring(1) : name(m.from));
            }
            if (capture)
                b.append('x');
            b.append(name(m.to));
            if (m.promoteTo != 0)
                b.append('=').append(PIECES.charAt(m.promoteTo));
        }
        n p = after(m);
        int state = p.state();
        return b.append(state == 1 || state == 2 ? "#" : p.inCheck() ? "+" : "").toString();
    }

    /** The legal move that a SAN names, or null. Check signs, '=' and 0 for O are allowed. */
    public s fromSan(String text) {
        String key = text.replaceAll("[+#=]", "").replace('0', 'O');
        for (s m : legalMoves())
            if (san(m).replaceAll("[+#=]", "").equals(key))
                return m;
        return null;
    }
}
