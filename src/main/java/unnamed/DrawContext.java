package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A drawing scope over a canvas of width x height (a draw lambda such as SpinnerDrawable2 is
 * invoked with one). Sizes and offsets are packed as two floats (x or width in the high 32 bits),
 * colours as the ARGB in the high 32 bits.
 */
public final class DrawContext {
    public final Canvas canvas;
    public final float width;
    public final float height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawContext(Canvas canvas, float width, float height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    public static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public final long getSize() {
        return pack(width, height);
    }

    public final long getCenter() {
        return pack(width / 2.0F, height / 2.0F);
    }

    public final Paint paint(long color, Stroke stroke) {
        paint.setColor((int) (color >>> 32));
        paint.setStyle(stroke == null ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(stroke == null ? 0.0F : stroke.width);
        return paint;
    }

    public final void drawLine(long color, long start, long end, float strokeWidth) {
        Paint line = paint(color, new Stroke(strokeWidth, 0.0F, 0, 0, 30));
        canvas.drawLine(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) start),
                Float.intBitsToFloat((int) (end >> 32)), Float.intBitsToFloat((int) end), line);
    }

    /** A circle, filled or with stroke's width; bit 2 of defaults puts it at the centre. */
    public static void drawCircle(DrawContext scope, long color, float radius, long center, Stroke stroke, int defaults) {
        if ((defaults & 4) != 0) {
            center = scope.getCenter();
        }
        scope.canvas.drawCircle(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) center), radius, scope.paint(color, stroke));
    }
}
