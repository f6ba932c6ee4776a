/*
 * Draws a glow particle for the depth event layer. init places it at a random point of the layer.
 * draw renders a circle whose radius grows with age and whose alpha follows fade.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A soft glow that swells and fades in place: the effect of types past the named ones. */
public final class DefaultParticle extends EventParticle {
    @Override
    public final void init(EventLayer layer) {
        // Lifetime is in the same unit as the age passed to draw; the radius growth below reaches
        // its full factor when age equals it.
        lifetime = 1.5f;
        x = layer.random.nextFloat() * layer.width;
        y = layer.random.nextFloat() * layer.height;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha * 0.6f;
        // Frames with alpha at or below 0.003 are skipped, so nearly invisible glows cost no draw
        // call.
        if (a <= 0.003f) return;
        // The factor runs from 0.5 at age 0 to 1.5 at age == lifetime; e.g. density 2, size 1
        // gives radius 20 up to 60.
        float r = layer.density * 20.0f * size * (0.5f + age / lifetime);
        layer.paint().setColor(EventNames.withAlpha(a, color));
        canvas.drawCircle(x, y, r, layer.paint);
    }
}
