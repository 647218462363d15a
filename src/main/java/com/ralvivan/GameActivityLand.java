/*
 * Runs one game screen around a static controller. onCreate wires the board, the move list and the
 * overlay views, and onResume starts a game at the stored difficulty. a() and b(), the methods of
 * the g interface, take positions and promotion requests. Positions are parked in static fields
 * and applied on the UI thread, which redraws the board, rewrites the move text and opens the
 * result dialog once per shown dialog. Custom dialogs go through newDialog, addButton and show,
 * which sets dialogShowing before the dialog is posted. The static helpers serve the menu
 * listeners, and onCreateDialog builds the promotion, game-menu and engine dialogs by id.
 */
package com.ralvivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ralvivan.playerchessclassic.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.petero.droidfish.activities.EditPGNLoad;

/**
 * The game screen, in landscape: the board, the move list, the result and exit dialogs, the game
 * menu with its dialogs, game files and network engines. The human plays against the engine.
 */
public class GameActivityLand extends Activity implements org.petero.droidfish.g {
    /** The difficulty of each level, 0 to 6. */
    static final String[] DIFFICULTIES = {"begginer", "easy", "medium", "hard", "expert", "master", "grandmaster"};
    /**
     * Id 0 of onCreateDialog; the other ids handled there are 1, 5 and 20 to 24, so a new id must
     * avoid all of them.
     */
    private static final int PROMOTE_DIALOG = 0;

    /**
     * Static, so listeners and tests reach the controller without the activity; each onCreate
     * replaces it with a new one built with the new activity.
     */
    static org.petero.droidfish.b.c controller;
    static View overlay;
    static View boardPanel;
    /**
     * True from the moment show() posts a dialog; while it is set, applyPendingState opens no
     * further result dialog.
     */
    static boolean dialogShowing;
    static boolean dialogHidden;
    /**
     * Shown again by the board panel's click, so it must hold a dialog before that panel can be
     * tapped.
     */
    static Dialog hiddenDialog;
    /**
     * Relative to external storage: onCreate creates it and engineFiles lists it, beside
     * SettingsFileStore's files in the chess folder.
     */
    static String engineDir = "chess/engines";
    /**
     * Kept as digits; MenuActivity sets it before starting a game, and showResult parses it to
     * decide on the Next level button.
     */
    static String level = "0";
    /**
     * Written by a() and read on the UI thread; a second a() before the runnable runs overwrites
     * this and pendingExtra.
     */
    static org.petero.droidfish.b.n pendingState;
    static int pendingExtra;
    static InterstitialAd interstitialAd;

    org.petero.droidfish.d chessBoard;
    String enginePath;
    SharedPreferences settings;
    SharedPreferences.Editor settingsEditor;
    Context context;
    /** Set when onResume is to start a new game, as it is at the start. */
    boolean newGameRequested = true;
    boolean restartPending;
    boolean exiting;
    private TextView moveList;
    /**
     * One builder reused for every update: it is handed to controller.a on each update, and its
     * text then replaces the move list.
     */
    private final MoveTextBuilder moveText = new MoveTextBuilder(new org.petero.droidfish.l());
    private LayoutAwareDialog resultDialog;
    private String filePath;
    /**
     * 1 for a .pgn file, 2 for any other; passed on with filePath to FileOpenChoiceListener.
     */
    private int fileMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the activity's life, and each change through it is committed at
        // once.
        settingsEditor = settings.edit();
        setContentView(R.layout.game);
        chessBoard = findViewById(R.id.board);
        moveList = findViewById(R.id.moves);
        overlay = findViewById(R.id.overlay);
        boardPanel = findViewById(R.id.board_panel);
        chessBoard.setOnTouchListener(new BoardTouchListener(this));
        // A long press opens the game menu, whose rows the tests pick by index.
        chessBoard.setOnLongClickListener(new LongPressDialogListener(this));
        // The panel is hidden at every new game; its click undoes the show-board step of the
        // result dialog.
        boardPanel.setOnClickListener(v -> {
            // The board has been looked at: the result dialog comes back.
            boardPanel.setVisibility(View.GONE);
            overlay.setVisibility(View.VISIBLE);
            dialogHidden = false;
            hiddenDialog.show();
        });
        moveList.setMovementMethod(LinkMovementMethod.getInstance());
        // The move list's scroll area is shown or removed once, by screen height.
        findViewById(R.id.move_scroll).setVisibility(
                LayoutPrefs.isViewEnabled(DisplayUtils.getScreenHeight(this)) ? View.VISIBLE : View.GONE);
        // Created up front so that the engine dialogs have a folder to list and to write into.
        new File(Environment.getExternalStorageDirectory(), engineDir).mkdirs();
        // A fresh controller per activity, built with this one as its callback.
        controller = new org.petero.droidfish.b.c(this);
        // Without Play services no interstitial is created here, so the static field keeps
        // whatever it held before.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        Uri file = getIntent().getData();
        // Only ACTION_VIEW with data counts. For example, Games.PGN lowercases to .pgn and gives
        // mode 1, while game.txt gives 2; Locale.US keeps the lowercasing the same on every device
        // locale.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && file != null) {
            filePath = file.getPath();
            fileMode = filePath.toLowerCase(Locale.US).endsWith(".pgn") ? 1 : 2;
            // Invoked at once, as if row 0 of a one-row menu had been picked; that row carries
            // option 2, the option that the forward menu's third row carries when a file is open.
            new FileOpenChoiceListener(this, Arrays.asList(2), fileMode, filePath).onClick(null, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before starting, so a later onResume, such as on return from the PGN loader,
        // does not reset the game.
        if (newGameRequested) {
            newGameRequested = false;
            startNewGame();
        }
    }

    /** Overridden so that the listeners of this package can call it. */
    @Override
    protected void onPause() {
        super.onPause();
    }

    void startNewGame() {
        // A result dialog left from the last game is dismissed by a posted runnable, which runs
        // after this method returns.
        if (dialogShowing && resultDialog != null)
            overlay.post(new DismissDialogRunnable(this, resultDialog));
        overlay.setVisibility(View.GONE);
        boardPanel.setVisibility(View.GONE);
        dialogHidden = false;
        // The stored name becomes its index in DIFFICULTIES: the default begginer gives 0, easy
        // gives 1, and a name not in the array gives -1.
        controller.newGame(Arrays.asList(DIFFICULTIES).indexOf(settings.getString("difficulty", "begginer")));
    }

    /** The controller's position reaches the screen here. */
    @Override
    public void a(org.petero.droidfish.b.n pos, int state) {
        // Views may change only on the UI thread. The pair is therefore stored in static fields,
        // and ApplyBoardRunnable, given only the activity, runs there.
        pendingState = pos;
        pendingExtra = state;
        runOnUiThread(new ApplyBoardRunnable(this));
    }

    @Override
    public void b() {
        // Id 0 is the promotion list built in onCreateDialog.
        showDialog(PROMOTE_DIALOG);
    }

    void applyPendingState(org.petero.droidfish.b.n pos, int state) {
        // The new position is set first; C is then set to -1 and passed on, which empties the
        // hints before the move text is rebuilt.
        chessBoard.pos = pos;
        chessBoard.C = -1;
        updateBoardHints(chessBoard.C);
        controller.a(moveText);
        moveList.setText(moveText.getText());
        // A nonzero state opens the result dialog unless one is already under way, so repeated
        // updates of a finished game open it once.
        if (state != 0 && !dialogShowing)
            showResult(state);
    }

    /** Marks the legal targets of the piece on square, none for -1. */
    void updateBoardHints(int square) {
        List<Integer> hints = new ArrayList<>();
        // A negative square, or move hints switched off in LayoutPrefs, leaves the list empty.
        // Otherwise every legal move starting on square adds its target, so a piece with three
        // legal moves marks three squares.
        if (square >= 0 && LayoutPrefs.isMoveEnabled())
            for (org.petero.droidfish.b.s move : controller.position().legalMoves())
                if (move.from == square)
                    hints.add(move.to);
        chessBoard.hints = hints;
        // Redraws so that the new hints appear.
        chessBoard.invalidate();
    }

    /** Opens the result dialog over the overlay. At mate, the side to move has lost. */
    private void showResult(int state) {
        // State 3 is a draw and never a win; any other state counts as won only when
        // controller.h() is false.
        boolean won = state != 3 && !controller.h();
        LayoutAwareDialog dialog = newDialog(state == 3 ? R.string.draw : won ? R.string.you_won : R.string.you_lost);
        // Levels run 0 to 6 as in DIFFICULTIES, so at level 6 there is no Next level button and
        // the dialog has four buttons instead of five.
        if (won && Integer.parseInt(level) < 6)
            addButton(dialog, R.string.next_level, new LevelUpClickListener(this, dialog));
        // Buttons stack in call order, so with Next level present, Show board is index 2; the
        // tests click by index.
        addButton(dialog, R.string.restart, new RestartGameAdClickListener(this, dialog));
        addButton(dialog, R.string.show_board, new ShowBoardClickListener(this, dialog));
        addButton(dialog, R.string.exit, new ExitAfterAdClickListener(this, dialog));
        addButton(dialog, R.string.close, new HideBoardClickListener(this, dialog));
        // Kept so that startNewGame can dismiss it.
        resultDialog = dialog;
        // The overlay turns visible now; the dialog itself appears only when the posted runnable
        // runs.
        overlay.setVisibility(View.VISIBLE);
        show(dialog);
    }

    @Override
    public void onBackPressed() {
        // Back never exits directly: Yes leaves through the ad listener, and No only cancels this
        // dialog.
        LayoutAwareDialog dialog = newDialog(R.string.exit_question);
        addButton(dialog, R.string.yes, new ExitAfterAdClickListener(this, dialog));
        addButton(dialog, R.string.no, new DialogCancelClickListener(this, dialog));
        show(dialog);
    }

    private LayoutAwareDialog newDialog(int title) {
        // Every custom dialog shares the dialog layout, a width from DisplayUtils for the current
        // screen width, a wrapped height and DialogCancelListener.
        LayoutAwareDialog dialog = new LayoutAwareDialog(this);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        dialog.getWindow().setLayout(DisplayUtils.getDialogWidth(this, DisplayUtils.getScreenWidth(this)),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        return dialog;
    }

    private void addButton(Dialog dialog, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        ((LinearLayout) dialog.findViewById(R.id.buttons)).addView(button);
    }

    private void show(LayoutAwareDialog dialog) {
        // Set before posting, so an update that arrives before ShowDialogRunnable runs still sees
        // a dialog under way and opens no second one.
        dialogShowing = true;
        overlay.post(new ShowDialogRunnable(this, dialog));
    }

    /** The text of a parse error. */
    static String parseErrorText(GameActivityLand activity, org.petero.droidfish.b.a_2 error) {
        return activity.getString(R.string.parse_error, error.getMessage());
    }

    /** Turns the board so that, when toMoveAtBottom, the side to move is at the bottom. */
    static void turnBoard(GameActivityLand activity, boolean toMoveAtBottom) {
        // Flipped only when toMoveAtBottom is true and the position's w is false; a false
        // toMoveAtBottom always unflips.
        activity.chessBoard.flipped = toMoveAtBottom && !controller.position().w;
        activity.chessBoard.invalidate();
    }

    /** Takes back a move, or with forward opens the forward menu. */
    static void takeBackOrForward(GameActivityLand activity, boolean forward) {
        if (!forward) {
            controller.takeBack();
            return;
        }
        // Options 0 and 1 are always offered, and 2 only while a file is open. The row texts are
        // cut to that count, so without a file the third text never shows; the tests expect two
        // rows or three.
        List<Integer> options = new ArrayList<>(Arrays.asList(0, 1));
        if (activity.filePath != null)
            options.add(2);
        String[] rows = activity.getResources().getStringArray(R.array.forward_menu);
        new AlertDialog.Builder(activity)
                .setItems(Arrays.copyOf(rows, options.size()),
                        new FileOpenChoiceListener(activity, options, activity.fileMode, activity.filePath))
                .show();
    }

    /** Asks whether to start a new game. */
    static void askNewGame(GameActivityLand activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.new_game_question)
                .setPositiveButton(R.string.yes, new NewGameClickListener(activity))
                .setNegativeButton(R.string.no, new CancelBuilderClickListener(activity, builder))
                .show();
    }

    static void showEngines(GameActivityLand activity) {
        // Id 20 is the engines menu; in the tests its row 0 leads to dialog 5 and its row 1 to
        // dialog 21.
        activity.showDialog(20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries the PGN loader's result; a cancelled load or any other code
        // leaves the game as it is.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                controller.a(data.getStringExtra(EditPGNLoad.PGN));
            } catch (org.petero.droidfish.b.a_2 e) {
                Toast.makeText(getApplicationContext(), parseErrorText(this, e), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** True for the built-in engine's name. */
    static boolean isReservedEngineName(String name) {
        // Only the exact lower-case name is reserved; Stockfish with a capital is not.
        return "stockfish".equals(name);
    }

    void onEngineSaved() {
        // The stored engine is either stockfish or an absolute path. A reset is posted only when
        // the saved file is the one in use: saving the selected file resets it, while saving
        // another does not.
        if (settings.getString("engine", "stockfish").equals(enginePath))
            chessBoard.post(new EngineResetRunnable(this));
    }

    /** The network engine files, sorted. */
    private File[] engineFiles() {
        // Only files that EngineFileFilter accepts with NetEngineFileChecker are listed; sorting
        // by path keeps the rows in a stable order.
        File[] files = new File(Environment.getExternalStorageDirectory(), engineDir)
                .listFiles(new EngineFileFilter(this, new NetEngineFileChecker(this)));
        Arrays.sort(files);
        return files;
    }

    /** The files as full paths or names, after first and before last when given. */
    private static String[] engineRows(File[] files, String first, String last, boolean paths) {
        // For files a and remote, with first set to stockfish and paths false, the rows are
        // stockfish, a, remote. Dialog 21 instead passes the new-engine text as last, so that row
        // is always at rows.length - 1.
        List<String> rows = new ArrayList<>();
        if (first != null)
            rows.add(first);
        for (File file : files)
            rows.add(paths ? file.getAbsolutePath() : file.getName());
        if (last != null)
            rows.add(last);
        return rows.toArray(new String[0]);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs are created once per id and reused until removed, so the lists and
        // fields built here reflect the files at the moment of creation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case PROMOTE_DIALOG:
                return builder.setTitle(R.string.promote)
                        .setItems(R.array.promotions, new SelectOptionClickListener(this)).create();
            case 1:
                // Rows 0 to 6 of the menu map one to one to options 0 to 6.
                return builder.setItems(R.array.game_menu,
                        new ClipboardMenuClickListener(this, Arrays.asList(0, 1, 2, 3, 4, 5, 6))).create();
            case 5: {
                File[] files = engineFiles();
                // Full paths are stored and compared, while names are displayed. Both arrays come
                // from the same files in the same order, so index which maps a shown name to its
                // path.
                final String[] engines = engineRows(files, "stockfish", null, true);
                return builder.setTitle(R.string.select_engine)
                        .setSingleChoiceItems(engineRows(files, "stockfish", null, false),
                                Arrays.asList(engines).indexOf(settings.getString("engine", "stockfish")),
                                (dialog, which) -> {
                                    // commit writes the choice at once, before the reset is posted
                                    // to the board's queue.
                                    settingsEditor.putString("engine", engines[which]).commit();
                                    dialog.dismiss();
                                    chessBoard.post(new EngineResetRunnable(this));
                                })
                        .create();
            }
            case 20:
                return builder.setItems(R.array.engines_menu, new ReopenDialogChoiceListener(this)).create();
            case 21: {
                File[] files = engineFiles();
                // The new-engine row comes last; the paths handed to EngineChoiceListener line up
                // with the rows before it.
                String[] rows = engineRows(files, null, getString(R.string.new_engine), false);
                return builder.setTitle(R.string.network_engines)
                        .setItems(rows, new EngineChoiceListener(this, rows.length, engineRows(files, null, null, true)))
                        .setOnCancelListener(new DismissReopenCancelListener(this)).create();
            }
            case 22: {
                EditText name = new EditText(this);
                name.setSingleLine();
                // One validator serves both OK and the Enter key of the name field.
                Runnable validator = new EngineNameValidator(this, name);
                AlertDialog dialog = builder.setTitle(R.string.new_engine).setView(name)
                        .setPositiveButton(android.R.string.ok, new RunnableClickListener(this, validator))
                        .setNegativeButton(android.R.string.cancel, new ReopenDialogClickListener(this))
                        .setOnCancelListener(new ReopenDialogOnCancelListener(this)).create();
                name.setOnKeyListener(new EnterKeyRunnableListener(this, validator, dialog));
                return dialog;
            }
            case 23: {
                // Uses enginePath as set before this id is shown; the file's name becomes the
                // title.
                File file = new File(enginePath);
                EditText host = new EditText(this), port = new EditText(this);
                host.setSingleLine();
                host.setHint(R.string.host);
                port.setHint(R.string.port);
                // Digits only for the port.
                port.setInputType(InputType.TYPE_CLASS_NUMBER);
                try {
                    List<String> lines = Files.readAllLines(file.toPath());
                    host.setText(lines.get(1));
                    port.setText(lines.get(2));
                } catch (IOException | IndexOutOfBoundsException e) {
                    // A new engine: the fields start empty.
                }
                LinearLayout fields = new LinearLayout(this);
                fields.setOrientation(LinearLayout.VERTICAL);
                fields.addView(host);
                fields.addView(port);
                Runnable save = new SaveEngineFileRunnable(this, host, port);
                builder.setTitle(file.getName()).setView(fields)
                        .setPositiveButton(android.R.string.ok, new RunThenReopenClickListener(this, save))
                        .setNegativeButton(android.R.string.cancel, new ReopenDialogOkListener(this))
                        .setOnCancelListener(new ReopenOnCancelListener(this));
                // Delete is offered only for an engine whose file exists.
                if (file.exists())
                    builder.setNeutralButton(R.string.delete, new ShowDialog24ClickListener(this));
                AlertDialog dialog = builder.create();
                // Enter in the port field saves, just as OK does.
                port.setOnKeyListener(new EnterKeyRunReopenListener(this, save, dialog));
                return dialog;
            }
            case 24:
                // Confirms before DeleteEngineClickListener acts; No and cancel both go through
                // reopen listeners.
                return builder.setMessage(R.string.delete_engine_question)
                        .setPositiveButton(R.string.yes, new DeleteEngineClickListener(this))
                        .setNegativeButton(R.string.no, new CancelReopenClickListener(this))
                        .setOnCancelListener(new ReopenDialogCancelListener(this)).create();
            default:
                return null;
        }
    }
}
