/*
 * Draws a bitmap through a BitmapShader whose matrix is rebuilt on every draw to stretch it onto
 * the current bounds, then paints a rounded rectangle with that shader. The intrinsic size is the
 * bitmap scaled to the display density read in the constructor, and alpha and colour filter go to
 * the shared paint.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** An icon bitmap drawn scaled to the bounds with rounded corners. */
public final class RoundedIconDrawable extends Drawable {
    public final Bitmap bitmap;
    public final float cornerRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final BitmapShader shader;
    public final Matrix matrix = new Matrix();
    public final RectF rect = new RectF();
    public final int density;

    /** cornerRadius is a fraction of the drawn width, so the rounding follows the icon size. */
    public RoundedIconDrawable(Resources resources, Bitmap bitmap, float cornerRadius) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.density = resources.getDisplayMetrics().densityDpi;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap would throw, so the drawable paints nothing instead.
        if (bitmap.isRecycled()) return;
        rect.set(getBounds());
        // Example: a 96 by 96 bitmap in 48 by 48 bounds is scaled by 0.5 on both axes; bounds that
        // are not square stretch each axis separately.
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
        // Example: a cornerRadius of 0.2 with a drawn width of 100 gives a radius of 20.
        float r = cornerRadius * rect.width();
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getScaledWidth(density);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getScaledHeight(density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
