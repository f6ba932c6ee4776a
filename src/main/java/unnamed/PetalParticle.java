/*
 * A petal particle. init picks a random start just above the top edge plus a drift. draw computes
 * the position from age instead of stepping it, so each frame depends only on the start values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A blossom petal drifting down and fluttering. */
public final class PetalParticle extends EventParticle {
    public float phase;

    @Override
    public final void init(EventLayer layer) {
        lifetime = 7.0f;
        x = layer.random.nextFloat() * layer.width;
        // Starts 12 density units above the top edge, so it enters from off-screen.
        y = -layer.density * 12.0f;
        vx = layer.randomBetween(0.02f, 0.12f) * layer.width;
        // Falls 60 to 90 percent of the height over its life. For example, a height of 2100 with
        // lifetime 7 gives 300 per unit of age, scaled to 180 to 270.
        vy = layer.height / lifetime * layer.randomBetween(0.6f, 0.9f);
        // A random start angle between 0 and 2π radians.
        phase = layer.random.nextFloat() * 6.2831855f;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (a <= 0.003f) return;
        float len = layer.density * 4.5f * size;
        // The petal turns edge-on and back as it flutters.
        float flutter = 0.3f + 0.7f * Math.abs((float) Math.sin(age * 2.5f + phase));
        canvas.save();
        canvas.translate(x + vx * age, y + vy * age);
        // Turns 60 degrees per unit of age, plus the start phase converted from radians to
        // degrees.
        canvas.rotate(age * 60.0f + phase * 57.29578f);
        layer.paint().setColor(EventNames.withAlpha(a, color));
        canvas.drawOval(new RectF(-len, -len * 0.6f * flutter, len, len * 0.6f * flutter), layer.paint);
        canvas.restore();
    }
}
