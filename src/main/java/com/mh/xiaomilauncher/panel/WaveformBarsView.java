/*
 * Draws five white rounded bars whose heights come from LEVELS as fractions of the padded height,
 * all resting on the bottom edge. Nothing here animates or redraws them, so the picture depends
 * only on size and padding.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small row of bars beside a media notification, a sign that something is playing. The bars
 * take the view's height in a fixed pattern and share its width with equal gaps.
 */
public class WaveformBarsView extends View {
    /**
     * Bar heights as fractions of the inner height, drawn left to right; the array's length sets
     * the number of bars.
     */
    private static final float[] LEVELS = {0.45f, 0.8f, 0.6f, 1f, 0.5f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformBarsView(Context context) {
        this(context, null);
    }

    public WaveformBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = LEVELS.length;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (width <= 0 || height <= 0) return;
        // Bars and gaps alternate, bars first and last: 2 * count - 1 slots.
        float slot = width / (2 * count - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < count; i++) {
            // Bar i starts at slot 2i: with an inner width of 90 there are nine 10-wide slots, and
            // bars start at 0, 20, 40, 60 and 80.
            float left = getPaddingLeft() + 2 * i * slot;
            // A corner radius of half a slot makes each end of the bar a semicircle as wide as the
            // bar.
            canvas.drawRoundRect(left, bottom - height * LEVELS[i], left + slot, bottom, slot / 2, slot / 2, paint);
        }
    }
}
