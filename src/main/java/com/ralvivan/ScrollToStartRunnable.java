/*
 * Runnable that enables smooth scrolling on the horizontal scroll view and jumps it at once to
 * MenuActivity's static scrollPosition, with vertical offset 0.
 */
package com.ralvivan;

import android.widget.HorizontalScrollView;

final class ScrollToStartRunnable implements Runnable {
    final MenuActivity activity;
    private final HorizontalScrollView scrollView;

    ScrollToStartRunnable(MenuActivity activity, HorizontalScrollView scrollView) {

        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.scrollView.setSmoothScrollingEnabled(true);
        this.scrollView.scrollTo(MenuActivity.scrollPosition, 0);
    }
}
