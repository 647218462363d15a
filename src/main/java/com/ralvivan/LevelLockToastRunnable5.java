/*
 * Runnable that applies the lock drawable as the stored layout's background and shows a short
 * toast with the menu_level_close string, using the MenuActivity's application context, when the
 * task runs.
 */
package com.ralvivan;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvivan.playerchessclassic.R;

final class LevelLockToastRunnable5 implements Runnable {
    final MenuActivity activity;
    private final RelativeLayout layout;

    LevelLockToastRunnable5(MenuActivity activity, RelativeLayout layout) {

        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setBackgroundResource(R.drawable.lock);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.menu_level_close), Toast.LENGTH_SHORT).show();
    }
}
