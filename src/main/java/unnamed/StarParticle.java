/*
 * Launches a streak from the upper middle of the layer. init picks its start, a random left or
 * right direction, and a speed in proportion to the layer width. draw moves it by age and strokes
 * a line back along its velocity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mh.xiaomilauncher.depth.EventLayer;

/** A shooting star: crosses the upper sky fast, drawing a fading tail. */
public final class StarParticle extends EventParticle {
    @Override
    public final void init(EventLayer layer) {
        lifetime = 1.2f;
        x = layer.randomBetween(0.1f, 0.9f) * layer.width;
        y = layer.randomBetween(0.05f, 0.35f) * layer.height;
        // Covers 0.5 to 0.8 of the layer width per unit of age, scaled by size; it always falls
        // too, at 0.35 of that speed.
        float speed = layer.width * layer.randomBetween(0.5f, 0.8f) * size;
        float dir = layer.random.nextBoolean() ? 1.0f : -1.0f;
        vx = dir * speed;
        vy = speed * 0.35f;
    }

    @Override
    public final void draw(Canvas canvas, EventLayer layer, float age) {
        float a = fade(age) * alpha;
        if (a <= 0.003f) return;
        float hx = x + vx * age;
        float hy = y + vy * age;
        float tail = 0.12f;
        Paint paint = layer.paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(layer.density * 1.5f * size);
        paint.setColor(EventNames.withAlpha(a, color));
        // The tail spans the distance travelled in the last 0.12 of age; at vx 500 it reaches 60
        // px back horizontally.
        canvas.drawLine(hx - vx * tail, hy - vy * tail, hx, hy, paint);
    }
}
