/*
 * Runs the level menu and the game screen under Robolectric on an 800 by 480 landscape screen and
 * drives them through Screens. The board view and the static controller of GameActivityLand are
 * read directly to check positions, and the move list is checked through the spans of its text.
 */
package com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.ralvivan.playerchessclassic.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The level menu, play against the engine, the move list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
public class PlayTest {

    @Test
    public void levelMenuLocksLevelsAboveTheSavedOne() {
        // With "2" saved, tile 3 must start nothing and only show a toast, while tile 2 still
        // opens a game.
        SettingsFileStore.write("Level.xml", "2");
        assertNull(Screens.startLevel(3));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.menu_level_close),
                ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.startLevel(2) != null);
        assertEquals("2", GameActivityLand.level);
        assertEquals("medium", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("difficulty", null));
        // A new menu must scroll its strip to the static MenuActivity.scrollPosition, which is
        // expected to be above zero by now.
        MenuActivity menu = org.robolectric.Robolectric.setupActivity(MenuActivity.class);
        assertTrue(MenuActivity.scrollPosition > 0);
        assertEquals(MenuActivity.scrollPosition, ((HorizontalScrollView) menu.findViewById(R.id.strip)).getScrollX());
    }

    @Test
    public void humanMovesAndTheEngineAnswers() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        Screens.tap(game, "e2");
        // 12 is e2 in the rank*8+file numbering (1*8+4); 20 and 28 are e3 and e4, the two squares
        // that pawn can reach.
        assertEquals(12, game.chessBoard.C);
        assertEquals(Arrays.asList(20, 28), game.chessBoard.hints);
        Screens.tap(game, "e4");
        // The engine answers on its own thread, so the test polls until the human is to move
        // again.
        Screens.waitForEngine();
        assertTrue(GameActivityLand.controller.h());
        // full rises only after a Black move, so 2 shows that the engine has replied to 1. e4.
        assertEquals(2, game.chessBoard.pos.full);
        assertEquals(GameActivityLand.controller.f(), game.chessBoard.pos.fen());

        // A pawn reaching the last rank asks for its piece.
        GameActivityLand.controller.a("7k/1P6/8/8/8/8/8/K7 w - - 0 1");
        // Setting the FEN gives the human the side to move, White, so these taps are accepted.
        Screens.tap(game, "b7");
        Screens.tap(game, "b8");
        // Item 1 is expected to give a rook: 57 is b8 (7*8+1), and 3 is the white rook in n's
        // piece codes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.waitForEngine();
        assertEquals(3, game.chessBoard.pos.sq[57]);
    }

    @Test
    public void moveListShowsTheGameAndItsMovesGoToTheirPositions() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        Screens.tap(game, "d2");
        Screens.tap(game, "d4");
        Screens.waitForEngine();
        TextView moves = game.findViewById(R.id.moves);
        assertEquals(View.VISIBLE, game.findViewById(R.id.move_scroll).getVisibility());
        Spanned text = (Spanned) moves.getText();
        assertTrue(text.toString(), text.toString().startsWith("1. d4 "));
        // For the text "1. d4 d5 " (length 9) the search starts at 6, finds the space at 5, and
        // last is 6, the start of the final move, where the highlight must begin.
        int last = text.toString().lastIndexOf(' ', text.length() - 3) + 1;
        assertEquals(last, text.getSpanStart(text.getSpans(0, text.length(), BackgroundColorSpan.class)[0]));

        // Characters 3 to 4 are the "d4" of "1. d4 ", so clicking there must go back to the
        // position after White's first move.
        text.getSpans(3, 4, ClickableSpan.class)[0].onClick(moves);
        shadowOf(Looper.getMainLooper()).idle();
        // d3 is the square between d2 and d4, (11+27)/2 = 19.
        assertEquals("rnbqkbnr/pppppppp/8/8/3P4/8/PPP1PPPP/RNBQKBNR b KQkq d3 0 1", game.chessBoard.pos.fen());
        assertEquals(3, ((Spanned) moves.getText()).getSpanStart(
                ((Spanned) moves.getText()).getSpans(0, moves.length(), BackgroundColorSpan.class)[0]));
    }
}
