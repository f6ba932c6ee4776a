/*
 * A particle whose position moves in straight lines with age and which spins at a fixed rate. init
 * picks a random start along the top edge, a drift and a fall speed. draw moves and rotates the
 * canvas and paints a flat oval.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A leaf tumbling down across the view. */
public final class LeafParticle extends EventParticle {
    public float spin;

    @Override
    public final void init(EventLayer layer) {
        // Six seconds of life, and vy is scaled by it so the leaf falls 0.7 to 1.1 of the layer
        // height in that time; a height of 2000 gives 233 to 367 units per second.
        lifetime = 6.0f;
        x = layer.random.nextFloat() * layer.width;
        // Starts 20 density units above the top edge, so it drifts into view rather than
        // appearing.
        y = -layer.density * 20.0f;
        vx = layer.randomBetween(-0.15f, 0.15f) * layer.width;
        vy = layer.height / lifetime * layer.randomBetween(0.7f, 1.1f);
        // Degrees per unit of age, since draw rotates by spin times age.
        spin = layer.randomBetween(-180.0f, 180.0f);
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        // Nearly invisible leaves skip all canvas work.
        if (a <= 0.003f) return;
        float len = layer.density * 7.0f * size;
        // save and restore keep this leaf's translate and rotate from affecting what is drawn
        // after it.
        canvas.save();
        canvas.translate(x + vx * age, y + vy * age);
        canvas.rotate(spin * age);
        layer.paint().setColor(EventNames.withAlpha(a, color));
        // The oval is centred on the origin, 2·len wide and 0.8·len tall, so it turns about its
        // own centre.
        canvas.drawOval(new RectF(-len, -len * 0.4f, len, len * 0.4f), layer.paint);
        canvas.restore();
    }
}
