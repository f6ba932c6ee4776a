/*
 * init places a flake just above the top edge at a random x. draw then computes its position from
 * age instead of stepping it, adding a sine sway.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A snowflake falling and swaying. */
public final class SnowParticle extends EventParticle {
    public float phase;

    @Override
    public final void init(EventLayer layer) {
        lifetime = 6.0f;
        x = layer.random.nextFloat() * layer.width;
        y = -layer.density * 10.0f;
        // Example: a height of 1200 over lifetime 6 gives 200 per unit of age, scaled by 0.8 to
        // 1.2 to give 160 to 240.
        vy = layer.height / lifetime * layer.randomBetween(0.8f, 1.2f);
        // A random phase in [0, 2π) keeps the flakes from swaying in step.
        phase = layer.random.nextFloat() * 6.2831855f;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (a <= 0.003f) return;
        // The sway peaks at ±14 density units.
        float sway = (float) Math.sin(age * 1.7f + phase) * layer.density * 14.0f;
        layer.paint().setColor(EventNames.withAlpha(a, color));
        canvas.drawCircle(x + sway, y + vy * age, layer.density * 2.0f * size, layer.paint);
    }
}
