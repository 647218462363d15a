/*
 * Drives the long-press game menu by row index, and the forward menu by row index with a check of
 * its row count: two rows without a file, three with one. The asserts check the board position,
 * the clipboard, flipping and toasts. load() runs the EditPGNLoad activity that the game asked for
 * and hands its result code and intent back to the game, as the PGN file route needs.
 */
package com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.petero.droidfish.activities.EditPGNLoad;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game menu of a long press, its forward menu, and game files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
public class GameMenuTest {

    /** Long-presses the board and picks a row of the game menu. */
    private static void menu(GameActivityLand game, int row) {
        game.chessBoard.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the forward menu (game menu row 5). */
    private static void forward(GameActivityLand game, int row, int rows) {
        menu(game, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(rows, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuCopiesPastesTakesBackAndStartsANewGame() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        Screens.tap(game, "e2");
        Screens.tap(game, "e4");
        // Waits until the engine's reply is part of the game before it is copied.
        Screens.waitForEngine();
        menu(game, 0);
        // Row 0 copies the game, whose moves follow a blank line.
        assertTrue(clipboard.getText().toString().contains("\n\n1. e4 "));
        menu(game, 1);
        // Row 1 copies the same text as controller.f(), plus a newline.
        assertEquals(GameActivityLand.controller.f() + "\n", clipboard.getText().toString());
        // Row 4 here brings the board back to the start position.
        menu(game, 4);
        assertEquals(org.petero.droidfish.b.n.START, game.chessBoard.pos.fen());

        // Row 2 pastes; a position with black to move turns the board.
        clipboard.setText("4k3/8/8/8/8/8/8/4K2R b K - 0 1");
        menu(game, 2);
        assertEquals("4k3/8/8/8/8/8/8/4K2R b K - 0 1", game.chessBoard.pos.fen());
        assertTrue(game.chessBoard.flipped && GameActivityLand.controller.h());
        // A text with an illegal move leaves a toast with the parse error text.
        clipboard.setText("1. e4 Ke7");
        menu(game, 2);
        assertEquals("Invalid game or position: Invalid move: Ke7", ShadowToast.getTextOfLatestToast());
        // Row 3 asks first, and Yes starts a new game.
        menu(game, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(org.petero.droidfish.b.n.START, game.chessBoard.pos.fen());
    }

    @Test
    public void forwardMenuGoesToTheEndAndToTheNextVariation() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        // Row 1 lands after 1... c5, the first move of the variation; row 0 then goes to its end,
        // after 2... d6.
        GameActivityLand.controller.a("1. e4 e5 (1... c5 2. Nf3 d6) *");
        forward(game, 1, 2);
        assertEquals("rnbqkbnr/pp1ppppp/8/2p5/4P3/8/PPPP1PPP/RNBQKBNR w KQkq c6 0 2", game.chessBoard.pos.fen());
        forward(game, 0, 2);
        assertEquals("rnbqkbnr/pp2pppp/3p4/2p5/4P3/5N2/PPPP1PPP/RNBQKB1R w KQkq - 0 3", game.chessBoard.pos.fen());
    }

    /** Runs the loader that the screen asked for and hands its result back. */
    private static void load(GameActivityLand game) {
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        EditPGNLoad loader = Robolectric.buildActivity(EditPGNLoad.class, asked.intent).setup().get();
        shadowOf(game).receiveResult(asked.intent, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPgnFileShowsItsGamesOneAfterTheOther() throws Exception {
        File file = File.createTempFile("games", ".pgn");
        Files.write(file.toPath(), "[Event \"one\"]\n\n1. d4 *\n\n[Event \"two\"]\n\n1. c4 c5 *\n".getBytes());
        // The view intent takes onCreate's file route, which asks for the loader.
        GameActivityLand game = Robolectric.buildActivity(GameActivityLand.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        load(game);
        // The first game, after 1. d4.
        assertEquals("rnbqkbnr/pppppppp/8/8/3P4/8/PPP1PPPP/RNBQKBNR b KQkq d3 0 1", game.chessBoard.pos.fen());
        // Row 2 exists because a file is open; it asks the loader again, which gives the second
        // game.
        forward(game, 2, 3);
        load(game);
        assertEquals("rnbqkbnr/pp1ppppp/8/2p5/2P5/8/PP1PPPPP/RNBQKBNR w KQkq c6 0 2", game.chessBoard.pos.fen());
    }
}
