package org.petero.droidfish;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the chess library's board tap listener: a short press, ended with the finger up,
 * calls a(MotionEvent). It lets the view go on handling the touch, so a long press still works.
 */
public abstract class c implements View.OnTouchListener {
    public abstract void a(MotionEvent event);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout())
            a(event);
        return false;
    }
}
