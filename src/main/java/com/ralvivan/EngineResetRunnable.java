/*
 * Runnable that only calls p() on GameActivityLand's shared static controller, so that call can be
 * queued as a task.
 */
package com.ralvivan;

final class EngineResetRunnable implements Runnable {
    final GameActivityLand activity;

    EngineResetRunnable(final GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameActivityLand.controller.p();
    }
}
