/*
 * Runnable that enables smooth scrolling and animates the horizontal scroll view to MenuActivity's
 * static scrollPosition, read when run rather than when built; ScrollToStartRunnable jumps there
 * instead.
 */
package com.ralvivan;

import android.widget.HorizontalScrollView;

final class SmoothScrollRunnable implements Runnable {
    final MenuActivity activity;
    private final HorizontalScrollView scrollView;

    SmoothScrollRunnable(MenuActivity activity, HorizontalScrollView scrollView) {

        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.scrollView.setSmoothScrollingEnabled(true);
        this.scrollView.smoothScrollTo(MenuActivity.scrollPosition, 0);
    }
}
