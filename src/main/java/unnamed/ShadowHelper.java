/*
 * Makes the drag shadow of an icon and a light outline glow, both by blurring the icon's alpha
 * mask drawn with a Paint colour. One instance per process is created on the first getInstance
 * call, using the application context when there is one, so the blur radius reflects the density
 * at that moment. Callers own the bitmap that createMediumDropShadow returns and free it with
 * recycleShadowBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Builds the shadow drawn under an icon while it is dragged on the desktop or in a folder. The
 * shadow has the icon's size, so it can be drawn at the icon's own position.
 */
public class ShadowHelper {
    private static ShadowHelper instance;
    public final float blurRadius;

    private ShadowHelper(Context context) {
        // 4dp in pixels, for example 12px at density 3; the outline uses half of it.
        blurRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public static synchronized ShadowHelper getInstance(Context context) {
        if (instance == null)
            instance = new ShadowHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** A dark, blurred copy of the icon's outline; null when there is no usable icon. */
    public Bitmap createMediumDropShadow(Bitmap icon) {
        if (icon == null || icon.isRecycled() || icon.getWidth() == 0 || icon.getHeight() == 0)
            return null;
        Bitmap shadow = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        // extractAlpha gives an alpha-only mask, and drawing it uses the paint's colour. The
        // shadow is therefore the icon's outline in translucent black (alpha 140 of 255).
        Bitmap alpha = icon.extractAlpha();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(140, 0, 0, 0));
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        new Canvas(shadow).drawBitmap(alpha, 0, 0, paint);
        // The mask is a temporary copy and is freed at once; the input icon is left untouched.
        alpha.recycle();
        return shadow;
    }

    /** Draws a soft light outline around the shape held in bitmap onto canvas. */
    public void applyExpensiveOutlineWithBlur(Bitmap bitmap, Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled())
            return;
        Bitmap alpha = bitmap.extractAlpha();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(110, 255, 255, 255));
        // OUTER keeps only the blur outside the shape, so the shape itself is not covered. The
        // mask is drawn at the canvas origin, so it lines up only when the bitmap also sits there.
        paint.setMaskFilter(new BlurMaskFilter(blurRadius / 2, BlurMaskFilter.Blur.OUTER));
        canvas.drawBitmap(alpha, 0, 0, paint);
        alpha.recycle();
    }

    public void recycleShadowBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }
}
