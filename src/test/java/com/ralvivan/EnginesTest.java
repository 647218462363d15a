/*
 * Drives the engine dialogs the way a user would, through helpers that idle the main looper after
 * each click and return the newest AlertDialog. engines() long-presses the board, picks row 6 of
 * the game menu and then a row of the engines menu. name() and hostAndPort() fill the naming and
 * host/port dialogs. The tests then check the file under engineDir, the rows shown and the engine
 * setting.
 */
package com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ralvivan.playerchessclassic.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Network engines created, listed, edited, selected and deleted through the engine dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
public class EnginesTest {

    private static AlertDialog latest() {
        // Idling first lets posted dialogs appear before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog pick(AlertDialog dialog, int row) {
        shadowOf(dialog).clickOnItem(row);
        return latest();
    }

    private static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        return latest();
    }

    /** Opens the engines dialog from the game menu and picks its row. */
    private static AlertDialog engines(GameActivityLand game, int row) {
        game.chessBoard.performLongClick();
        // Row 0 of the engines menu leads to engine selection, and row 1 to the network engine
        // list.
        return pick(pick(latest(), 6), row);
    }

    private static String rows(AlertDialog dialog) {
        ListAdapter rows = dialog.getListView().getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++)
            text.append(rows.getItem(i)).append(';');
        return text.toString();
    }

    /** Names a new network engine in dialog 22 and returns the dialog that follows. */
    private static AlertDialog name(AlertDialog list, String name) {
        // The last row is always the new-engine row.
        AlertDialog naming = pick(list, list.getListView().getAdapter().getCount() - 1);
        ((EditText) shadowOf(naming).getView()).setText(name);
        return press(naming, AlertDialog.BUTTON_POSITIVE);
    }

    private static AlertDialog hostAndPort(AlertDialog dialog, String host, String port) {
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(host);
        ((EditText) fields.getChildAt(1)).setText(port);
        return press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void networkEngineIsCreatedEditedSelectedAndDeleted() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        File file = new File(Environment.getExternalStorageDirectory(), GameActivityLand.engineDir + "/remote");
        // Named remote, with host localhost and port 4000; the file gets a NETE header line
        // followed by host and port.
        AlertDialog list = hostAndPort(name(engines(game, 1), "remote"), "localhost", "4000");
        assertEquals("NETE\nlocalhost\n4000\n", new String(Files.readAllBytes(file.toPath())));
        assertEquals("remote;New network engine;", rows(list));

        // Row 0 reopens the host and port dialog with the file's lines filled in.
        AlertDialog edit = pick(list, 0);
        LinearLayout fields = (LinearLayout) shadowOf(edit).getView();
        assertEquals("localhost", ((EditText) fields.getChildAt(0)).getText().toString());
        hostAndPort(edit, "127.0.0.1", "4001");
        assertEquals("NETE\n127.0.0.1\n4001\n", new String(Files.readAllBytes(file.toPath())));

        AlertDialog select = engines(game, 0);
        // Selection lists stockfish first, then the file names; picking row 1 stores the full
        // path.
        assertEquals("stockfish;remote;", rows(select));
        pick(select, 1);
        assertEquals(file.getAbsolutePath(), game.settings.getString("engine", null));

        // The Delete button exists because the file does; deleting the selected engine sets the
        // setting back to stockfish.
        AlertDialog delete = press(pick(engines(game, 1), 0), AlertDialog.BUTTON_NEUTRAL);
        list = press(delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals("stockfish", game.settings.getString("engine", null));
        assertEquals("New network engine;", rows(list));
    }

    @Test
    public void badNamesAndFilesAreRefused() throws Exception {
        GameActivityLand game = Screens.startLevel(0);
        // A file starting with UCI is not listed, yet its name still counts as taken.
        Files.write(new File(Environment.getExternalStorageDirectory(), GameActivityLand.engineDir + "/plain").toPath(),
                "UCI\n".getBytes());
        AlertDialog list = engines(game, 1);
        assertEquals("New network engine;", rows(list));
        // Each refused name shows its own toast and leaves the list unchanged: a slash, the
        // reserved name, and an existing file's name.
        for (Object[] refused : new Object[][] {{"a/b", R.string.slash_not_allowed},
                {"stockfish", R.string.engine_name_in_use}, {"plain", R.string.engine_name_in_use}}) {
            list = name(list, (String) refused[0]);
            assertEquals(RuntimeEnvironment.getApplication().getString((Integer) refused[1]),
                    ShadowToast.getTextOfLatestToast());
            assertEquals("New network engine;", rows(list));
        }
    }
}
