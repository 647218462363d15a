/*
 * Builds styled, clickable move text from a stream of typed tokens sent to a(move, type, str), and
 * highlights the current move when a(move) is called. Each token appends its text. Move tokens
 * also get a MoveClickableSpan, and their ranges are stored in spanRanges for later highlighting.
 * flushPending closes each line, applying an indent from nesting depth and bold for main-line
 * moves. Type 11 ends the stream and sets finished; b() resets everything for a new stream.
 */
package com.ralvivan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import java.util.HashMap;

final class MoveTextBuilder implements org.petero.droidfish.b.w {

    /**
     * The last move passed to a(move); null until then and after b().
     */
    org.petero.droidfish.b.o currentMove;
    /**
     * Type of the previous token. It starts as 11, the end type, so the first token acts as if it
     * follows an end.
     */
    private int lastType;
    private SpannableStringBuilder builder;
    /**
     * True while nothing has been appended since the last line break; flushPending ends a line
     * only when this is false.
     */
    boolean atLineStart;
    /**
     * Set by a ')' token; the next token other than another ')' starts a new line first.
     */
    boolean afterClose;
    /**
     * Start offset of the highlighted move, or 0 when its range was not found.
     */
    int highlightStart;

    int maxSpanStart;

    /**
     * Parenthesis nesting, raised by '(' and lowered by ')'.
     */
    int depth;
    /**
     * Maps each move token's move to its text range; a move sent twice keeps only its last range.
     */
    HashMap<org.petero.droidfish.b.o, TextRange> spanRanges;
    /**
     * Set by a move at depth 0; flushPending then bolds the whole line and clears the flag.
     */
    boolean pendingBold;
    /**
     * Indent steps of 15 px for the current line, taken from depth whenever a line is flushed.
     */
    int indentLevel;
    int lineStart;
    boolean finished;

    org.petero.droidfish.l host;
    /**
     * The single background span marking the current move; it is removed and replaced on every
     * a(move) call, and removing it when not attached does nothing.
     */
    BackgroundColorSpan highlightSpan;

    MoveTextBuilder(org.petero.droidfish.l host) {
        highlightSpan = new BackgroundColorSpan(Color.GRAY);
        builder = new SpannableStringBuilder();
        lastType = 11;
        atLineStart = true;
        currentMove = null;
        highlightStart = 0;
        maxSpanStart = 0;
        spanRanges = new HashMap<>();
        pendingBold = false;
        indentLevel = 0;
        lineStart = 0;
        afterClose = false;
        finished = false;
        depth = 0;
        this.host = host;
    }

    /**
     * Ends the current line only if it has text. It applies the indent and bold spans from
     * lineStart to the end and appends a newline unless noNewline is set. The next line then
     * starts with indentLevel equal to the current depth. Example: a move at depth 0 set
     * pendingBold, so this flush bolds its whole line.
     */
    private void flushPending(boolean noNewline) {
        if (!atLineStart) {
            if (indentLevel > 0)
                builder.setSpan(new LeadingMarginSpan.Standard(indentLevel * 15), lineStart,
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (pendingBold)
                builder.setSpan(new StyleSpan(Typeface.BOLD), lineStart,
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!noNewline)
                builder.append('\n');
            lineStart = builder.length();
            indentLevel = depth;
            pendingBold = false;
        }
        atLineStart = true;
    }

    /**
     * Moves the highlight to newMove. It removes the old span, looks up newMove's range and, if
     * there is none, falls back to the range of newMove.a(). On a hit it attaches a new background
     * span; without a range no highlight is shown and highlightStart becomes 0.
     */
    @Override
    public final void a(org.petero.droidfish.b.o newMove) {
        builder.removeSpan(highlightSpan);

        TextRange tr = spanRanges.get(newMove);
        if (tr == null && newMove != null && newMove.a() != null)
            tr = spanRanges.get(newMove.a());
        if (tr != null) {
            highlightSpan = new BackgroundColorSpan(org.petero.droidfish.e.a().a(6));
            builder.setSpan(highlightSpan, tr.start, tr.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlightStart = tr.start;
        } else {
            highlightStart = 0;
        }
        currentMove = newMove;
    }

    /**
     * Appends one token. After a type-5 token, any token except type 4 either ends the line (when
     * host.a.d holds) or clears all text built so far. After a ')', any token except another ')'
     * first ends the line.
     */
    @Override
    public final void a(org.petero.droidfish.b.o move, int type, String str) {
        if (lastType == 5 && type != 4) {
            if (host.a.d) {
                atLineStart = false;
                flushPending(false);
            } else {
                builder.clear();
                pendingBold = false;
            }
        }

        if (afterClose && type != 7) {
            flushPending(false);
            afterClose = false;
        }
        switch (type) {
            case 0:
                // Type 0 appends str in double quotes after a space and leaves atLineStart
                // unchanged.
                builder.append(" \"");
                builder.append(str);
                builder.append('"');
                break;
            case 1:
                // A space separates it from earlier text unless it follows '(' or a type-5 token,
                // or the line is empty.
                if (lastType != 6 && lastType != 5 && !atLineStart)
                    builder.append(' ');
                builder.append(str);
                atLineStart = false;
                break;
            case 2:
                builder.append('.');
                atLineStart = false;
                break;
            case 3:
                builder.append(" *");
                atLineStart = false;
                break;
            case 4:
                builder.append('[');
                atLineStart = false;
                break;
            case 5:
                // Type 5 writes ']' with its own newline; the check at the top of the next call
                // decides whether that text is kept.
                builder.append("]\n");
                atLineStart = false;
                break;
            case 6:
                // Depth rises before the flush, so the line holding '(' is indented one step
                // deeper either way. If the line had text, the flush sets indentLevel from the new
                // depth; if it was empty, the increment below does it. Example: after a main-line
                // move, '(' starts a new line with a 15 px margin.
                depth++;
                if (atLineStart)
                    indentLevel++;
                flushPending(false);
                builder.append('(');
                atLineStart = false;
                break;
            case 7:
                builder.append(')');
                // The ')' stays on the variation's line; afterClose makes the next token open a
                // new line at the reduced depth.
                depth--;
                afterClose = true;
                break;
            case 8:
                // Type 8 parses str as an int and appends the text o.a returns for it; a
                // non-numeric str throws NumberFormatException.
                builder.append(org.petero.droidfish.b.o.a(Integer.parseInt(str)));
                atLineStart = false;
                break;
            case 9:
                // Clickable move text
                if (lastType != 5 && lastType != 4 && !atLineStart)
                    builder.append(' ');
                int start = builder.length();
                builder.append(str);
                int end = builder.length();
                // The range is recorded so that a later a(move) can highlight this text.
                spanRanges.put(move, new TextRange(start, end));
                builder.setSpan(new MoveClickableSpan(move), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (maxSpanStart < start)
                    maxSpanStart = start;
                atLineStart = false;
                // Only moves outside any variation make their line bold.
                if (depth == 0)
                    pendingBold = true;
                break;
            case 10:
                // Free text, whitespace collapsed to single spaces
                if (lastType != 5) {
                    // At depth 0 the comment starts its own line; depth is raised around the
                    // flush, so that line gets one indent step.
                    if (depth == 0) {
                        depth++;
                        flushPending(false);
                        depth--;
                    } else {
                        if (lastType != 6 && !atLineStart)
                            builder.append(' ');
                    }
                }
                int commentStart = builder.length();
                // Runs of spaces, tabs and line breaks collapse to one space and the ends are
                // trimmed; for example, "good", a newline, two spaces and "move" become "good
                // move".
                builder.append(str.replaceAll("[ \t\r\n]+", " ").trim());
                int len = builder.length();
                ForegroundColorSpan fsc = new ForegroundColorSpan(org.petero.droidfish.e.a().a(15));
                builder.setSpan(fsc, commentStart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                atLineStart = false;
                if (depth == 0) {
                    // At depth 0 the comment line is closed at once, so the next main-line move
                    // starts a fresh line.
                    flushPending(false);
                }
                break;
            case 11:
                // The end token flushes without a newline, so the text does not end in an empty
                // line.
                flushPending(true);
                finished = true;
                break;
            default:
                break;
        }
        // Recorded after every token, including unknown types, which append nothing.
        lastType = type;
    }

    /**
     * The styled move text built so far.
     */
    SpannableStringBuilder getText() {
        return builder;
    }

    @Override
    public final boolean a() {
        // Reports whether the end token has been seen since the last reset.
        return finished;
    }

    @Override
    public final void b() {
        // Clearing in place keeps the same builder object, so earlier callers of getText() see the
        // reset text; every field except host and highlightSpan returns to its constructor value.
        builder.clear();
        lastType = 11;
        depth = 0;
        atLineStart = true;
        currentMove = null;
        highlightStart = 0;
        maxSpanStart = 0;
        spanRanges.clear();
        lineStart = 0;
        indentLevel = 0;
        pendingBold = false;
        afterClose = false;
        finished = false;
    }
}
