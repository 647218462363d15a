/*
 * Runnable that, when run, gives the stored layout the lock drawable as its background and pops a
 * short toast with the menu_level_close text from the MenuActivity's application context.
 */
package com.ralvivan;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvivan.playerchessclassic.R;

final class LevelLockToastRunnable3 implements Runnable {
    final MenuActivity activity;
    private final RelativeLayout layout;

    LevelLockToastRunnable3(MenuActivity activity, RelativeLayout layout) {

        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setBackgroundResource(R.drawable.lock);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.menu_level_close), Toast.LENGTH_SHORT).show();
    }
}
