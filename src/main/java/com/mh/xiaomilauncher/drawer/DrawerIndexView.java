/*
 * Draws a vertical column of the 27 index letters and turns touches on it into letter selections.
 * Row height comes from getItemHeight and the column's vertical position from getTopOffset; onDraw
 * and selectIndexAt both use these two values, so drawn rows and touch rows line up. Touches
 * update selectedIndex, which onDraw reads to paint the highlight, and each change is reported
 * once to the listener. indexCharOf maps a label to the letter it belongs under.
 */
package com.mh.xiaomilauncher.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.text.Normalizer;

import unnamed.IndexChangeListener;

/**
 * Drawer fast scroller: A..Z plus '#', with an accent circle behind the active letter.
 * The touched letter is reported to the listener set with {@link #setListener}.
 */
public class DrawerIndexView extends View {
    /** Bottom row is always '#'. */
    public static final char[] LETTERS = {
            'A','B','C','D','E','F','G','H','I','J','K','L','M',
            'N','O','P','Q','R','S','T','U','V','W','X','Y','Z','#'
    };

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor = 0xCCFFFFFF;
    public int selectedTextColor = 0xFFFFFFFF;
    public int highlightColor = 0xFFFF00FE;

    /**
     * -1 means no letter is highlighted; it is reset to -1 when the finger lifts or the gesture is
     * cancelled.
     */
    public int selectedIndex = -1;
    public IndexChangeListener listener;

    public DrawerIndexView(Context context) {
        this(context, null);
    }

    public DrawerIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void setListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Strips combining marks so "École" still highlights under 'E'. Labels that do not start with a
     * Latin letter (digits, symbols, other scripts) map to '#'.
     */
    public static char indexCharOf(String label) {
        if (label == null) {
            return '#';
        }
        String t = label.trim();
        if (t.isEmpty()) {
            return '#';
        }
        String firstChar = t.substring(0, 1);
        // Only the first char is decomposed: NFD splits 'É' into 'E' plus a combining accent, so
        // charAt(0) yields the base letter, and the upper-casing below turns 'é' into 'E'.
        String decomposed = Normalizer.normalize(firstChar, Normalizer.Form.NFD);
        char c = decomposed.charAt(0);
        c = Character.toUpperCase(c);
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        return '#';
    }

    public final float getItemHeight() {
        float cap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // Rows are capped at 20dp, otherwise the padded height is shared evenly; e.g. 600px tall
        // with 24px padding gives 576/27 ≈ 21.3px, which beats a 60px cap on a 3x display.
        float fit = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        return Math.min(cap, fit);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        // A zero or negative row height, before layout or when padding exceeds the height, draws
        // nothing.
        if (itemHeight <= 0f) return;

        float maxT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // Text is at most 12sp and shrinks to 90% of the row height when rows are short.
        float textSize = Math.min(maxT, itemHeight * 0.9f);
        textPaint.setTextSize(textSize);
        float cx = getWidth() / 2f;
        float topY = getTopOffset();

        for (int i = 0; i < LETTERS.length; i++) {
            float y = topY + i * itemHeight;
            if (i == selectedIndex) {
                // The solid circle's radius is at most half the view width; the glow drawn first
                // is 1.35 times larger, so the solid circle covers its center.
                float r = Math.min(getWidth() / 2f, itemHeight * 0.62f);
                // Keeps the highlight's RGB but sets alpha to 0x40, about 25% opaque, for the
                // glow; the solid circle forces alpha to full.
                int glow = (highlightColor & 0x00FFFFFF) | 0x40000000;
                circlePaint.setColor(glow);
                canvas.drawCircle(cx, y, r * 1.35f, circlePaint);
                circlePaint.setColor(0xFF000000 | (highlightColor & 0x00FFFFFF));
                canvas.drawCircle(cx, y, r, circlePaint);
                textPaint.setColor(selectedTextColor);
            } else {
                textPaint.setColor(textColor);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // y is the row center; ascent is negative, so subtracting half of ascent+descent moves
            // the baseline down until the glyph is centered on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(String.valueOf(LETTERS[i]), cx, baseline, textPaint);
        }
    }

    /** Center Y of the first letter, with the letter column centered vertically inside the padding. */
    public final float getTopOffset() {
        float itemHeight = getItemHeight();
        float total = itemHeight * (float) LETTERS.length;
        // Example: height 600, padding 12 each, row 20 gives total 540, (576−540)/2 = 18, plus 12
        // plus 10 = 40, the center of row 0.
        return (getHeight() - getPaddingTop() - getPaddingBottom() - total) / 2f + getPaddingTop() + (itemHeight / 2f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag; released again on up or
                    // cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                selectIndexAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                selectIndexAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void selectIndexAt(float y) {
        float itemHeight = getItemHeight();
        if (itemHeight <= 0f) return;
        // Rounding picks the nearest row center; with top offset 40 and row 20, y=75 gives
        // round(1.75)=2, 'C'. Touches above or below the column clamp to 'A' or '#'.
        int idx = Math.round((y - getTopOffset()) / itemHeight);
        idx = Math.max(0, Math.min(LETTERS.length - 1, idx));
        // Moving within the same row triggers no repeat haptic tick or listener call.
        if (idx == selectedIndex) return;
        selectedIndex = idx;
        invalidate();
        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        if (listener != null) {
            listener.onIndexSelected(LETTERS[idx]);
        }
    }
}
