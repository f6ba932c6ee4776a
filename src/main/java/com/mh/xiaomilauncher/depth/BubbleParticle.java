/*
 * Draws one bubble of an event layer. init places it at a random x in the lower 30% of the layer,
 * with an upward speed of 8–16% of the height a second. draw then moves it by age and sways it
 * sideways by up to its radius, as a stroked ring plus a small filled highlight up and to the
 * left.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.EventNames;
import unnamed.EventParticle;

/** A bubble rising and wobbling, drawn as a ring with a highlight. */
public final class BubbleParticle extends EventParticle {
    public float phase;

    @Override
    public final void init(EventLayer layer) {
        lifetime = 4.0f;
        x = layer.random.nextFloat() * layer.width;
        y = layer.height * layer.randomBetween(0.7f, 1.0f);
        vy = -layer.height * layer.randomBetween(0.08f, 0.16f);
        // A random start in the sine cycle (2π) keeps bubbles from swaying in step.
        phase = layer.random.nextFloat() * 6.2831855f;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        // Bubbles faded almost to nothing are skipped.
        if (a <= 0.003f) return;
        float r = layer.density * 6.0f * size;
        float px = x + (float) Math.sin(age * 3.0f + phase) * r;
        float py = y + vy * age;
        Paint paint = layer.paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(layer.density);
        paint.setColor(EventNames.withAlpha(a, color));
        canvas.drawCircle(px, py, r, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(px - r * 0.4f, py - r * 0.4f, r * 0.2f, paint);
    }
}
