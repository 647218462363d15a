/*
 * Builds one tile per name in R.array.levels from the level saved in Level.xml, locks the tiles
 * above it, and lets an open tile start GameActivityLand at that level. The tiles are rebuilt on
 * every onRestart, since a game can raise the saved level, and the scroll offset of the current
 * level is recomputed each time.
 */
package com.ralvivan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvivan.playerchessclassic.R;

/**
 * The level menu: a horizontal strip of level tiles. Tiles above the saved level are locked; an
 * open tile starts a game at its level.
 */
public class MenuActivity extends Activity {
    /**
     * Offset of the saved level's tile along the strip, recomputed by every showLevels.
     */
    static int scrollPosition;
    private HorizontalScrollView strip;
    private LinearLayout tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        strip = findViewById(R.id.strip);
        tiles = findViewById(R.id.tiles);
        showLevels();
        // Posted, so it runs after onCreate has returned and the tiles are in place.
        strip.post(new ScrollToStartRunnable(this, strip));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a game, where the level may have risen.
        showLevels();
        strip.post(new SmoothScrollRunnable(this, strip));
    }

    private void showLevels() {
        String saved = SettingsFileStore.read("Level.xml");
        // No file gives level 0; trim drops a trailing newline, so a 3 followed by a newline reads
        // as 3.
        final int level = Integer.parseInt(saved == null ? "0" : saved.trim());
        // A third of the screen width, so that three tiles fill the strip.
        int width = DisplayUtils.getScreenWidth(this) / 3;
        String[] names = getResources().getStringArray(R.array.levels);
        tiles.removeAllViews();
        for (int i = 0; i < names.length; i++) {
            final int tileLevel = i;
            final RelativeLayout tile = new RelativeLayout(this);
            TextView name = new TextView(this);
            name.setText(names[i]);
            name.setTextSize(28);
            name.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            center.addRule(RelativeLayout.CENTER_IN_PARENT);
            tile.addView(name, center);
            // Tiles with an index above the saved level show the lock.
            tile.setBackgroundResource(i > level ? R.drawable.lock : R.color.level_open);
            tile.setOnClickListener(v -> {
                // A locked tile only shows a toast.
                if (tileLevel > level) {
                    tile.post(new LevelLockToastRunnable(this, tile));
                    return;
                }
                // The level and its difficulty name are set before the game starts, since
                // startNewGame reads that difficulty on the first onResume.
                GameActivityLand.level = String.valueOf(tileLevel);
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("difficulty", GameActivityLand.DIFFICULTIES[tileLevel]).commit();
                startActivity(new Intent(this, GameActivityLand.class));
            });
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            size.setMargins(4, 4, 4, 4);
            tiles.addView(tile, size);
        }
        // Each tile takes its width plus a margin of 4 on each side. With a width of 300 and level
        // 2, the offset is 2 × 308 = 616, the left edge of the third tile.
        scrollPosition = level * (width + 8);
    }
}
