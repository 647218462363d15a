/*
 * Routes board touches. Only while controller.h() returns true does it pass the event to
 * chessBoard.b and forward a non-null result to controller.a, then call updateBoardHints with
 * chessBoard.C.
 */
package com.ralvivan;

import android.view.MotionEvent;

final class BoardTouchListener extends org.petero.droidfish.c {
    final GameActivityLand activity;

    BoardTouchListener(GameActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public final void a(MotionEvent me) {
        if (GameActivityLand.controller.h()) {
            org.petero.droidfish.b.s move = activity.chessBoard.b(me);
            if (move != null)
                GameActivityLand.controller.a(move);
            activity.updateBoardHints(activity.chessBoard.C);
        }
    }
}
