/*
 * Helpers used by every PlayTest step; each ends by running the main looper until it is idle, so
 * work posted to the UI thread is done before the test checks anything.
 */
package com.ralvivan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ralvivan.playerchessclassic.R;

import org.robolectric.Robolectric;

/** Drives the screens as a user does: taps a level tile, taps board squares, waits for the engine. */
final class Screens {

    /** Taps level tile i of a new level menu and returns the activity that the tap started, or null. */
    static GameActivityLand startLevel(int i) {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        ((ViewGroup) menu.findViewById(R.id.tiles)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tile that starts no game leaves no started intent, so null is returned; otherwise the
        // game activity is built from that intent so that its extras reach it.
        Intent started = shadowOf(menu).getNextStartedActivity();
        return started == null ? null : Robolectric.buildActivity(GameActivityLand.class, started).setup().get();
    }

    /** Taps a square such as "e2" on the board of an unturned board. */
    static void tap(GameActivityLand game, String square) {
        float size = game.chessBoard.getWidth() / 8f;
        // Each tap lands in the centre of its cell, with rank 8 at the top: on a 480-pixel board
        // e2 lands at x = 4.5*60 = 270 and y = 6.5*60 = 390.
        float x = (square.charAt(0) - 'a' + 0.5f) * size, y = ('8' - square.charAt(1) + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        game.chessBoard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.chessBoard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the engine has answered and its move is on the screen. */
    static void waitForEngine() throws InterruptedException {
        // Polls every 10 ms for at most 3000 rounds, about 30 s, and goes on either way; the idle
        // afterwards runs whatever the engine's answer left queued on the main thread.
        for (int i = 0; i < 3000 && !GameActivityLand.controller.h(); i++)
            Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
