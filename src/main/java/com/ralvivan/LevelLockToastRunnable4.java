/*
 * Runnable that swaps the given layout's background to the lock drawable, then shows a short toast
 * reading menu_level_close; the toast uses the MenuActivity's application context, and both steps
 * happen when run.
 */
package com.ralvivan;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvivan.playerchessclassic.R;

final class LevelLockToastRunnable4 implements Runnable {
    final MenuActivity activity;
    private final RelativeLayout layout;

    LevelLockToastRunnable4(final MenuActivity activity, final RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setBackgroundResource(R.drawable.lock);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.menu_level_close), Toast.LENGTH_SHORT).show();
    }
}
