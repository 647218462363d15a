/*
 * Applies the static pendingState and pendingExtra to the activity, reading both when run rather
 * than when constructed.
 */
package com.ralvivan;

final class ApplyBoardRunnable implements Runnable {
    final GameActivityLand activity;

    ApplyBoardRunnable(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.applyPendingState(GameActivityLand.pendingState, GameActivityLand.pendingExtra);
    }
}
