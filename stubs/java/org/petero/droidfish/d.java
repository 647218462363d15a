package org.petero.droidfish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.petero.droidfish.b.n;
import org.petero.droidfish.b.s;

/**
 * Stand-in for the chess library's board view. It draws the squares, the selected square, the
 * hinted targets and each piece as a solid disc in its side's colour with its letter, and turns
 * taps into moves: a tap on an own piece selects it, a tap elsewhere completes a move.
 */
public final class d extends View {
    private static final int LIGHT = 0xFFEEDDB4, DARK = 0xFFA67C52, SELECTED = 0xFF6FA8DC, HINT = 0xFF2E7D32;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public n pos;
    /** The selected square, -1 for none. */
    public int C = -1;
    public boolean flipped;
    public List<Integer> hints;

    public d(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        setMeasuredDimension(size, size);
    }

    /** The square's left and top edge on the screen, in units of one square. */
    private int column(int square) {
        return flipped ? 7 - square % 8 : square % 8;
    }

    private int row(int square) {
        return flipped ? square / 8 : 7 - square / 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / 8f;
        paint.setTextSize(size * 0.5f);
        for (int square = 0; square < 64; square++) {
            float x = column(square) * size, y = row(square) * size;
            paint.setColor(square == C ? SELECTED : (square % 8 + square / 8) % 2 == 0 ? DARK : LIGHT);
            canvas.drawRect(x, y, x + size, y + size, paint);
            int piece = pos == null ? 0 : pos.sq[square];
            // Pieces are discs with letters in this stub, not the piece figures the library's
            // board draws.
            if (piece != 0) {
                paint.setColor(n.white(piece) ? 0xFFFFFFFF : 0xFF202020);
                canvas.drawCircle(x + size / 2, y + size / 2, size * 0.4f, paint);
                paint.setColor(n.white(piece) ? 0xFF202020 : 0xFFFFFFFF);
                canvas.drawText(n.PIECES.substring(n.type(piece), n.type(piece) + 1), x + size / 2, y + size * 0.68f, paint);
            }
            if (hints != null && hints.contains(square)) {
                paint.setColor(HINT);
                canvas.drawCircle(x + size / 2, y + size / 2, size * 0.15f, paint);
            }
        }
    }

    /** The move that a tap completes, or null when it selects a piece or hits no square. */
    public s b(MotionEvent event) {
        int size = getWidth() / 8, x = (int) Math.floor(event.getX() / size), y = (int) Math.floor(event.getY() / size);
        if (pos == null || x < 0 || y < 0 || x > 7 || y > 7)
            return null;
        int square = flipped ? y * 8 + 7 - x : (7 - y) * 8 + x, piece = pos.sq[square];
        boolean own = piece != 0 && n.white(piece) == pos.w;
        s move = C >= 0 && !own ? new s(C, square, 0) : null;
        C = own && square != C ? square : -1;
        invalidate();
        return move;
    }
}
