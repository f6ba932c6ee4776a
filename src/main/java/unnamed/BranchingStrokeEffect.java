/*
 * Draws a short-lived jagged stroke effect: a tint over the whole layer, plus a trunk path and one
 * to three branch paths. init builds the geometry once, using midpoint displacement and random
 * brightness control points. draw then scales alpha by EventNames.envelope over those points for
 * progress f, and strokes each path twice: a wide blurred glow and a thin sharp core.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mh.xiaomilauncher.depth.EventLayer;

import java.util.ArrayList;

public final class BranchingStrokeEffect extends EventParticle {
    /**
     * (time, value) pairs passed to EventNames.envelope. They are filled in only by init, so draw
     * must run after init.
     */
    public float[][] controlPoints;
    /**
     * Parallel lists: paths.get(i) is stroked with widths.get(i) as a multiplier. The trunk comes
     * first at 1.0 and the branches follow at 0.55.
     */
    public final ArrayList paths = new ArrayList();
    public final ArrayList widths = new ArrayList();

    // Midpoint displacement: each pass inserts a randomly offset midpoint into every segment.
    public static ArrayList displacePolyline(EventLayer eventLayer, float f, float f2, float f3, float f4, int i, float f5) {
        ArrayList points = new ArrayList();
        points.add(new float[]{f, f2});
        points.add(new float[]{f3, f4});
        int i2 = 0;
        // Each pass doubles the number of segments. Seven passes turn one segment into 128 (129
        // points), and five passes give 33 points.
        while (i2 < i) {
            ArrayList refined = new ArrayList(points.size() * 2);
            for (int i3 = 0; i3 < points.size() - 1; i3++) {
                float[] start = (float[]) points.get(i3);
                float[] end = (float[]) points.get(i3 + 1);
                float f6 = end[0] - start[0];
                float f7 = end[1] - start[1];
                float length = (float) Math.hypot(f6, f7);
                // The offset scales with segment length. With f5 at 0.28, a 100 px segment's
                // midpoint moves at most about 14 px to either side.
                float offset = (eventLayer.random.nextFloat() - 0.5f) * length * f5;
                float f8 = 0.0f;
                // (f9, f8) is the unit normal (-dy, dx)/length. A zero-length segment gets a zero
                // normal, so its midpoint stays put and there is no division by zero.
                float f9 = length > 0.0f ? (-f7) / length : 0.0f;
                if (length > 0.0f) {
                    f8 = f6 / length;
                }
                refined.add(start);
                refined.add(new float[]{((start[0] + end[0]) / 2.0f) + (f9 * offset), ((end[1] + start[1]) / 2.0f) + (f8 * offset)});
            }
            // The final endpoint is added here because each pass of the loop adds only a segment's
            // start and its midpoint.
            refined.add((float[]) points.get(points.size() - 1));
            i2++;
            points = refined;
        }
        return points;
    }

    /**
     * Expects at least one point, because it reads element 0 without checking.
     */
    public static Path toPath(ArrayList arrayList) {
        Path path = new Path();
        path.moveTo(((float[]) arrayList.get(0))[0], ((float[]) arrayList.get(0))[1]);
        for (int i = 1; i < arrayList.size(); i++) {
            path.lineTo(((float[]) arrayList.get(i))[0], ((float[]) arrayList.get(i))[1]);
        }
        return path;
    }

    /**
     * Skips all drawing once the scaled alpha is 0.003 or less.
     */
    @Override
    public final void draw(Canvas canvas, EventLayer eventLayer, float f) {
        float alpha = EventNames.envelope(this.controlPoints, f, 0.06f) * this.alpha;
        if (alpha <= 0.003f) {
            return;
        }
        Paint paint = eventLayer.paint();
        paint.setColor(EventNames.withAlpha(alpha * 0.28f, color));
        // Tints the whole layer at 28% of the current alpha.
        canvas.drawRect(0.0f, 0.0f, eventLayer.width, eventLayer.height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The glow radius follows density and size, with a floor of 1 so BlurMaskFilter always
        // gets a positive radius.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(Math.max(1.0f, eventLayer.density * 32.0f * size), BlurMaskFilter.Blur.NORMAL);
        for (int i = 0; i < this.paths.size(); i++) {
            float width = ((Float) this.widths.get(i)).floatValue();
            // The mask is set for the glow pass and cleared before the core pass, so only the glow
            // is blurred.
            paint.setMaskFilter(blurMaskFilter);
            paint.setColor(EventNames.withAlpha(alpha * 0.65f, color));
            paint.setStrokeWidth(eventLayer.density * 9.0f * size * width);
            canvas.drawPath((Path) this.paths.get(i), paint);
            paint.setMaskFilter(null);
            paint.setColor(EventNames.withAlpha(alpha, 16777215));
            paint.setStrokeWidth(eventLayer.density * 3.0f * size * width);
            canvas.drawPath((Path) this.paths.get(i), paint);
        }
    }

    @Override
    public final void init(EventLayer eventLayer) {
        this.lifetime = 0.75f;
        float f = eventLayer.width;
        float f2 = eventLayer.height;
        // The trunk starts 2% down from the top at a random 15-85% of the width, and its end
        // drifts sideways by up to 20% of the width times size.
        float startX = eventLayer.randomBetween(0.15f, 0.85f) * f;
        // The end height is capped at the full layer height even when size is large.
        float endY = Math.min(1.0f, eventLayer.randomBetween(0.5f, 0.9f) * size) * f2;
        float endX = startX + (((eventLayer.random.nextFloat() * 2.0f) - 1.0f) * 0.2f * f * size);
        float startY = 0.02f * f2;
        ArrayList trunk = displacePolyline(eventLayer, startX, startY, endX, endY, 7, 0.28f);
        this.paths.add(toPath(trunk));
        this.widths.add(Float.valueOf(1.0f));
        float trunkLength = (float) Math.hypot(endX - startX, endY - startY);
        int branchCount = eventLayer.random.nextInt(3) + 1;
        for (int i2 = 0; i2 < branchCount; i2++) {
            // Each branch starts at a trunk point 20-70% of the way along the point list, clamped
            // to the last index.
            float[] origin = (float[]) trunk.get(Math.min(trunk.size() - 1, (int) (eventLayer.randomBetween(0.2f, 0.7f) * trunk.size())));
            double angle = Math.atan2(endY - startY, endX - startX);
            float sign = eventLayer.random.nextFloat() < 0.5f ? -1 : 1;
            // Each branch leaves 0.4-1.0 radians to one side of the trunk direction, with the side
            // picked at random.
            double d2 = angle + eventLayer.randomBetween(0.4f, 1.0f) * sign;
            float branchLength = eventLayer.randomBetween(0.3f, 0.55f) * trunkLength;
            this.paths.add(toPath(displacePolyline(eventLayer, origin[0], origin[1], (((float) Math.cos(d2)) * branchLength) + origin[0], (((float) Math.sin(d2)) * branchLength) + origin[1], 5, 0.3f)));
            this.widths.add(Float.valueOf(0.55f));
        }
        float peakTime = eventLayer.randomBetween(0.08f, 0.14f);
        float peakValue = eventLayer.randomBetween(0.5f, 0.8f);
        // The first point is fixed at (0, 1); the next two are drawn at random, near times
        // 0.08-0.14 and 0.22-0.37.
        this.controlPoints = new float[][]{{0.0f, 1.0f}, {peakTime, peakValue}, {eventLayer.randomBetween(0.22f, 0.37f), eventLayer.randomBetween(0.6f, 1.0f)}};
    }
}
