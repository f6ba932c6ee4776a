/*
 * Launches a spark from a random point in the lower part of the layer with a random sideways and
 * upward speed. Each frame it draws the spark as a short round-capped line along its velocity at
 * that age, with the position following constant-gravity motion.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.EventNames;
import unnamed.EventParticle;

/** A spark thrown up from a point that falls back under gravity, leaving a short streak. */
public final class SparkParticle extends EventParticle {
    public float gravity;

    @Override
    public final void init(EventLayer layer) {
        lifetime = 1.0f;
        x = layer.random.nextFloat() * layer.width;
        y = layer.randomBetween(0.4f, 0.9f) * layer.height;
        vx = layer.randomBetween(-0.15f, 0.15f) * layer.width;
        vy = -layer.randomBetween(0.1f, 0.25f) * layer.height;
        gravity = layer.height * 0.5f;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (a <= 0.003f) return;
        float px = x + vx * age;
        // The path has constant acceleration: with vy = -0.2·height and gravity = 0.5·height, the
        // spark peaks at age 0.4, where vy + gravity·age is 0.
        float py = y + vy * age + 0.5f * gravity * age * age;
        float sx = vx * 0.04f;
        float sy = (vy + gravity * age) * 0.04f;
        Paint paint = layer.paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(layer.density * 1.5f * size);
        paint.setColor(EventNames.withAlpha(a, color));
        canvas.drawLine(px - sx, py - sy, px, py, paint);
    }
}
