/*
 * Splits the file into games at each tag line that follows move text and keeps a per-path counter
 * in a static map for the life of the process; an unreadable file gives no games and so
 * RESULT_CANCELED.
 */
package org.petero.droidfish.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the chess library's PGN file loader: reads the PGN file named by the extra
 * "nao.simplechess.pathname" and returns, as the extra PGN, the game after the one it last
 * returned for that file (the first at the start); past the last game it returns RESULT_CANCELED.
 */
public final class EditPGNLoad extends Activity {
    public static final String PGN = "org.petero.droidfish.pgn";
    private static final HashMap<String, Integer> NEXT = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("nao.simplechess.pathname");
        List<String> games = new ArrayList<>();
        try {
            StringBuilder game = new StringBuilder();
            boolean moves = false;
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                boolean tag = line.trim().startsWith("[");
                if (tag && moves) {
                    games.add(game.toString());
                    game.setLength(0);
                    moves = false;
                }
                moves |= !tag && !line.trim().isEmpty();
                game.append(line).append('\n');
            }
            if (moves)
                games.add(game.toString());
        } catch (IOException e) {
            games.clear();
        }
        int index = NEXT.containsKey(path) ? NEXT.get(path) : 0;
        if (index < games.size()) {
            NEXT.put(path, index + 1);
            setResult(RESULT_OK, new Intent().putExtra(PGN, games.get(index)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
