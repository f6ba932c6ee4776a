/*
 * Draws a rounded rectangle filled with a linear gradient from startColor to endColor along a
 * direction given in degrees. onBoundsChange rebuilds the shader for every new size and removes it
 * for empty bounds, and draw paints nothing while no shader is set. Alpha and colour filter
 * changes go to the shared paint and trigger a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientBorderDrawable extends Drawable {
    public final float cornerRadius;
    public final int startColor;
    public final int endColor;
    public final int angle;
    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG, which smooths the rounded corners.
     */
    public final Paint paint = new Paint(1);
    public final RectF bounds = new RectF();

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() == null) {
            return;
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the rounded corners is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        this.bounds.set(bounds);

        if (bounds.isEmpty()) {
            paint.setShader(null);
            return;
        }

        double radian = Math.toRadians(angle);
        double cos = Math.cos(radian);
        // The sine is negated because screen y grows downward, so larger angles turn the gradient
        // upward. h is half the bounds' extent along that direction, which puts the ends on the
        // outermost corners. At 0 degrees, h is half the width and the gradient runs across the
        // full width; at 90 degrees it runs from the bottom edge to the top edge.
        double sin = -Math.sin(radian);
        double h = Math.abs(cos * (bounds.width() / 2.0)) +
                Math.abs(sin * (bounds.height() / 2.0));

        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float x0 = (float) (cx - (h * cos));
        float y0 = (float) (cy - (h * sin));
        float x1 = (float) (cx + (h * cos));
        float y1 = (float) (cy + (h * sin));

        paint.setShader(new LinearGradient(x0, y0, x1, y1, startColor, endColor,
                Shader.TileMode.CLAMP));
    }

    public GradientBorderDrawable(float radius, int color1, int color2, int deg) {
        startColor = color1;
        endColor = color2;
        angle = deg;
        cornerRadius = radius;
    }
}
