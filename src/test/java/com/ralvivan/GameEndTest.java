/*
 * Mates from a set position at level 0 and clicks the result dialog's buttons by index, then
 * checks the exit question of the back key. click idles the main looper after each click, so
 * posted dismissals and new games have run before the asserts.
 */
package com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvivan.playerchessclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The result dialog and its buttons, and Exit from the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
public class GameEndTest {

    private static Button button(Dialog dialog, int i) {
        return (Button) ((ViewGroup) dialog.findViewById(R.id.buttons)).getChildAt(i);
    }

    private static void click(Dialog dialog, int i) {
        button(dialog, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWinOffersTheNextLevelAndTheBoard() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        // White's queen on b1 mates on b8, which ends the game as a win.
        GameActivityLand.controller.a("7k/8/6K1/8/8/8/8/1Q6 w - - 0 1");
        Screens.tap(game, "b1");
        Screens.tap(game, "b8");
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing() && GameActivityLand.dialogShowing);
        assertEquals("You won!", ((TextView) result.findViewById(R.id.title)).getText().toString());
        // Five buttons, since level 0 is below 6 and Next level is offered.
        assertEquals(5, ((ViewGroup) result.findViewById(R.id.buttons)).getChildCount());
        assertEquals(View.VISIBLE, GameActivityLand.overlay.getVisibility());

        // Index 2 is Show board: the dialog and the overlay go away until the board panel is
        // tapped.
        click(result, 2);
        assertFalse(result.isShowing());
        assertEquals(View.GONE, GameActivityLand.overlay.getVisibility());
        GameActivityLand.boardPanel.performClick();
        assertTrue(result.isShowing());
        assertEquals(View.VISIBLE, GameActivityLand.overlay.getVisibility());

        // Index 0 is Next level: level 1 is saved, its difficulty is easy, and a new game starts
        // from the initial position.
        click(result, 0);
        assertFalse(result.isShowing() || GameActivityLand.dialogShowing);
        assertEquals("1", SettingsFileStore.read("Level.xml"));
        assertEquals("easy", game.settings.getString("difficulty", null));
        assertEquals(org.petero.droidfish.b.n.START, GameActivityLand.controller.f());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        GameActivityLand game = Screens.startLevel(0);
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit the game?", ((TextView) exit.findViewById(R.id.title)).getText().toString());
        // Index 1 is No, which closes the question and keeps the activity; index 0 is Yes.
        click(exit, 1);
        assertFalse(exit.isShowing() || GameActivityLand.dialogShowing || game.isFinishing());
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), 0);
        assertTrue(game.isFinishing() && game.exiting);
    }
}
