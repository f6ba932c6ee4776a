/*
 * Sets up and draws one light particle by kind. init places it anywhere on the layer with a random
 * pulse phase over a full turn (2π) and gives it a lifetime and drift that depend on its kind.
 * draw positions it by age and paints a soft halo under a bright core. Shimmers also get a cross
 * whose arms rise and fall over the particle's life.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mh.xiaomilauncher.depth.EventLayer;

/**
 * A point of light, by kind: 0 twinkles in place, 1 is a firefly drifting and pulsing, 2 is a
 * shimmer, a four-pointed glint that flares once.
 */
public final class SparkleParticle extends EventParticle {
    public final byte kind;
    public float phase;

    public SparkleParticle(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void init(EventLayer layer) {
        x = layer.random.nextFloat() * layer.width;
        y = layer.random.nextFloat() * layer.height;
        phase = layer.random.nextFloat() * 6.2831855f;
        switch (kind) {
            // Only fireflies move. Their horizontal drift can go either way, while vy runs from
            // -10 to 4 times density, so with screen y growing downward they mostly rise.
            case 1:
                lifetime = 4.0f;
                vx = layer.randomBetween(-12.0f, 12.0f) * layer.density;
                vy = layer.randomBetween(-10.0f, 4.0f) * layer.density;
                break;
            case 2:
                lifetime = 0.8f;
                break;
            // Kind 0, and any kind other than 1 or 2, twinkles for 2.
            default:
                lifetime = 2.0f;
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (kind != 2) {
            // Twinkles and fireflies pulse.
            a *= 0.6f + 0.4f * (float) Math.sin(age * (kind == 1 ? 3.0f : 9.0f) + phase);
        }
        // Skips drawing when the particle is practically invisible.
        if (a <= 0.003f) return;
        float px = x + vx * age;
        float py = y + vy * age;
        float r = layer.density * 2.5f * size;
        Paint paint = layer.paint();
        // The halo has three times the core radius and 35% of its alpha.
        paint.setColor(EventNames.withAlpha(a * 0.35f, color));
        canvas.drawCircle(px, py, r * 3.0f, paint);
        paint.setColor(EventNames.withAlpha(a, color));
        canvas.drawCircle(px, py, r, paint);
        if (kind == 2) {
            // The arm grows from 0 at birth to 6r at half the lifetime and shrinks back. At a
            // quarter of the lifetime it is 6r·(1 − 0.25·2) = 3r.
            float arm = r * 6.0f * (1.0f - Math.abs(age / lifetime - 0.5f) * 2.0f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(layer.density * size);
            canvas.drawLine(px - arm, py, px + arm, py, paint);
            canvas.drawLine(px, py - arm, px, py + arm, paint);
        }
    }
}
