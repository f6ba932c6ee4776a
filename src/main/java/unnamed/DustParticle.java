/*
 * Places a particle at a random point in the layer and moves it in a straight line over its 5-unit
 * lifetime.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A mote of dust floating slowly through the light. */
public final class DustParticle extends EventParticle {
    @Override
    public final void init(EventLayer layer) {
        lifetime = 5.0f;
        x = layer.random.nextFloat() * layer.width;
        y = layer.random.nextFloat() * layer.height;
        vx = layer.randomBetween(-8.0f, 8.0f) * layer.density;
        vy = layer.randomBetween(-6.0f, 6.0f) * layer.density;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        // Dust is drawn at 70% of the fade times alpha; for example, fade 0.5 with alpha 1 gives
        // 0.35.
        float a = fade(age) * alpha * 0.7f;
        // Nearly invisible frames are skipped rather than drawn.
        if (a <= 0.003f) return;
        layer.paint().setColor(EventNames.withAlpha(a, color));
        // Position is linear in age: with a density-scaled vx of 8, the mote is 16 px to the right
        // at age 2.
        canvas.drawCircle(x + vx * age, y + vy * age, layer.density * 1.2f * size, layer.paint);
    }
}
