/*
 * Models a rising ember: init sets its start point and speed, and draw places and sizes it by age.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.EventLayer;

/** An ember rising from the bottom of the view and shrinking as it cools. */
public final class FlameParticle extends EventParticle {
    @Override
    public final void init(EventLayer layer) {
        // It starts in the bottom 15% of the layer and rises 10–20% of the layer's height per unit
        // of age, with sideways drift scaled by density.
        lifetime = 2.0f;
        x = layer.random.nextFloat() * layer.width;
        y = layer.height * layer.randomBetween(0.85f, 1.0f);
        vx = layer.randomBetween(-15.0f, 15.0f) * layer.density;
        vy = -layer.height * layer.randomBetween(0.1f, 0.2f);
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (a <= 0.003f) return;
        float left = 1.0f - age / lifetime;
        // The radius follows remaining life but never drops below 0.2 of full size: at age 1.5 of
        // 2, left is 0.25; from age 1.6 on, it stays at 0.2.
        float r = layer.density * 2.5f * size * Math.max(0.2f, left);
        layer.paint().setColor(EventNames.withAlpha(a * 0.3f, color));
        // A wider, fainter halo is drawn beneath the core.
        canvas.drawCircle(x + vx * age, y + vy * age, r * 2.5f, layer.paint);
        layer.paint.setColor(EventNames.withAlpha(a, color));
        canvas.drawCircle(x + vx * age, y + vy * age, r, layer.paint);
    }
}
