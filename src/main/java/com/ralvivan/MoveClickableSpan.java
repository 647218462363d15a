/*
 * Clickable text span tied to one move object; a click passes that move to the shared controller's
 * a(...), but only when the controller exists.
 */
package com.ralvivan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class MoveClickableSpan extends ClickableSpan {
    private org.petero.droidfish.b.o move;

    MoveClickableSpan(org.petero.droidfish.b.o move) {
        this.move = move;
    }

    /**
     * Left empty so the clickable text keeps the surrounding style instead of the default
     * underline and link color.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void onClick(View widget) {
        if (GameActivityLand.controller != null)
            GameActivityLand.controller.a(move);
    }
}
