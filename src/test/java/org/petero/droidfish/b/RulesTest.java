/*
 * Checks the position, game-tree and controller classes of org.petero.droidfish.b without any
 * screen: move generation and SAN through sans, game end through state(), FEN refusal, and PGN
 * round trips through the controller c, whose GUI callback ignores everything.
 */
package org.petero.droidfish.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The chess rules that play rests on: legal moves, game end, FEN and PGN. */
public class RulesTest {

    private static List<String> sans(n pos) {
        List<String> sans = new ArrayList<>();
        for (s m : pos.legalMoves())
            sans.add(pos.san(m));
        return sans;
    }

    @Test
    public void castlingEnPassantAndPromotion() throws a_2 {
        // The bishop on a6 covers f1, so only the long castling is legal.
        n pos = n.a("r3k2r/1P6/b7/3pP3/8/8/8/R3K2R w KQkq d6 0 1");
        List<String> sans = sans(pos);
        // b8=Q+ and bxa8=R+ check the king on e8 along rank 8; exd6 is en passant, allowed by the
        // d6 field of the FEN.
        assertTrue(sans.containsAll(List.of("O-O-O", "exd6", "b8=Q+", "b8=N", "bxa8=R+", "bxa8=B")));
        assertFalse(sans.contains("O-O"));
        assertEquals("r3k2r/1P6/b2P4/8/8/8/8/R3K2R b KQkq - 0 1", pos.after(pos.fromSan("exd6")).fen());
        // The long castling moves the rook from a1 to d1, drops both White rights and raises the
        // half-move count to 1, because it is a king move without capture.
        assertEquals("r3k2r/1P6/b7/3pP3/8/8/8/2KR3R b kq - 1 1", pos.after(pos.fromSan("O-O-O")).fen());
        // A king in check can't castle; a rook that moves or is taken takes its side's right away.
        n black = pos.after(pos.fromSan("Rxh8+"));
        assertFalse(sans(black).contains("O-O-O"));
        // Rxh8 leaves h1 and takes on h8, so White's and Black's short rights both go and only Qq
        // remain.
        assertTrue(black.fen().endsWith(" b Qq - 0 1"));
        // after() returned new positions, so pos itself must still show the start FEN.
        assertEquals("r3k2r/1P6/b7/3pP3/8/8/8/R3K2R w KQkq d6 0 1", pos.fen());
    }

    @Test
    public void mateAndStalemate() throws a_2 {
        n pos = n.a(n.START);
        for (String san : new String[] {"f3", "e5", "g4"})
            pos = pos.after(pos.fromSan(san));
        assertEquals(0, pos.state());
        assertEquals("Qh4#", pos.san(pos.fromSan("Qh4")));
        // 2 means Black has mated: White is to move, in check, with no legal move.
        assertEquals(2, pos.after(pos.fromSan("Qh4")).state());
        // Kh8 is not in check, but Kg6 and Qf7 cover g8, g7 and h7, so this is stalemate (3); in
        // the next FEN Qg7, guarded by Kg6, mates (1).
        assertEquals(3, n.a("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1").state());
        assertEquals(1, n.a("7k/6Q1/6K1/8/8/8/8/8 b - - 0 1").state());
    }

    @Test
    public void badFenIsRefused() {
        // Refused in turn for: no kings, the digit 9 in a rank, a white pawn on rank 8, and Black
        // in check with White to move.
        for (String fen : new String[] {"8/8/8/8/8/8/8/8 w - - 0 1", "rnbqkbnr/pppppppp/9/8/8/8/PPPPPPPP/RNBQKBNR w",
                "P6k/8/8/8/8/8/8/7K w - - 0 1", "4k3/4R3/8/8/8/8/8/4K3 w - - 0 1"}) {
            try {
                n.a(fen);
                fail(fen);
            } catch (a_2 expected) {
            }
        }
    }

    @Test
    public void pgnIsReadAndWrittenBack() throws a_2 {
        c controller = new c(new org.petero.droidfish.g() {
            public void a(n pos, int state) {
            }

            public void b() {
            }
        });
        String pgn = "[Event \"Club \\\"A\\\"\"]\n[Site \"?\"]\n[Date \"????.??.??\"]\n[Round \"?\"]\n"
                + "[White \"?\"]\n[Black \"?\"]\n[Result \"*\"]\n\n"
                + "1. e4 e5 {open game} 2. Nf3 $1 (2. f4 exf4 (2... d5) 3. Nf3) 2... Nc6 *\n";
        controller.a(pgn);
        // The text written back must match exactly, including the escaped quote, the comment, the
        // NAG and the nested variations.
        assertEquals(pgn, controller.g());
        // The controller ends on the main line: after 2...Nc6 the half-move count is 2, two piece
        // moves since e5, and White plays move 3.
        assertEquals("r1bqkbnr/pppp1ppp/2n5/4p3/4P3/5N2/PPPP1PPP/RNBQKB1R w KQkq - 2 3", controller.f());
        try {
            controller.a("1. e4 e4");
            fail();
        } catch (a_2 expected) {
            assertEquals("Invalid move: e4", expected.getMessage());
        }
        controller.a("1. e4!? e5 1-0");
        // "!?" is held as NAG 5, its index in o.NAG_TEXT, and is written back as $5; the result
        // token also fills the Result tag.
        assertTrue(controller.g().contains("[Result \"1-0\"]\n\n1. e4 $5 e5 1-0\n"));
    }
}
