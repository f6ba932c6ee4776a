/*
 * Makes square ARGB_8888 icon bitmaps and draws icon glows. padForGlow copies an icon into a
 * larger transparent square and records the padding in a weak map. paddingFraction and
 * cornerRadiusFor read that record back, so corner radii are scaled to the inner icon rather than
 * to the whole bitmap. drawGlow paints a tinted, blurred silhouette of an icon onto a canvas,
 * while resizeBitmap and fromDrawable render into a new square bitmap. The builders return null
 * rather than throw when the input is unusable or the allocation fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Icon bitmaps: scaling, the transparent padding that leaves room for the icon glow, and the glow
 * itself. Padded bitmaps remember their padding so the views drawing them can size the icon.
 */
public final class BitmapUtils {
    /** Alpha (0..255) of the three glow layers, widest last, before the intensity scale. */
    public static final float[] GLOW_ALPHAS = {150.0f, 100.0f, 60.0f};

    /** Blur radius of the three glow layers, as a multiple of the icon offset. */
    public static final float[] GLOW_RADII = {0.25f, 0.5f, 0.9f};

    /** Corner radius of an unpadded icon, as a fraction of its width. */
    public static final float ICON_CORNER_FRACTION = 0.22f;

    /** Padding of each bitmap made by padForGlow, as a fraction of the inner icon width. */
    public static final Map<Bitmap, Float> paddedIcons = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The icon at size x size with transparent padding on each side, wide enough for a glow of
     * reach percent (0..100); null when the reach leaves no padding or the bitmap cannot be made.
     */
    public static Bitmap padForGlow(Bitmap icon, int size, int reach) {
        if (icon == null || icon.isRecycled() || size <= 0 || reach <= 0) {
            return null;
        }
        // Padding scales linearly with reach, which is capped at 100, up to 22% of size. Example:
        // size 100 and reach 50 give 100 * 0.22 * 50 / 100 = 11, so the result is 122 x 122.
        int pad = Math.round(size * 0.22f * Math.min(reach, 100) / 100.0f);
        // Small inputs round to zero: size 10 and reach 1 give 0.022, which rounds to 0.
        if (pad <= 0) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(size + pad * 2, size + pad * 2, Bitmap.Config.ARGB_8888);
            // A null source rect scales the whole icon into the inner square, leaving pad
            // transparent pixels on every side.
            new Canvas(out).drawBitmap(icon, null, new Rect(pad, pad, pad + size, pad + size), new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            // Stored as pad / size, which is 0.11 in the example above; the weak keys let the
            // entry go along with the bitmap.
            paddedIcons.put(out, pad / (float) size);
            return out;
        } catch (Exception | OutOfMemoryError e) {
            Log.w("BitmapUtils", "Could not pad the icon: " + e.getMessage());
            return null;
        }
    }

    /** Padding on each side of a glow-padded icon as a fraction of the inner icon width (width = inner * (2f + 1)); 0 for any other bitmap. */
    public static float paddingFraction(Bitmap bitmap) {
        // A null bitmap, or one not made by padForGlow, has no entry and reads as 0.
        Float fraction = bitmap == null ? null : paddedIcons.get(bitmap);
        return fraction == null ? 0.0f : fraction;
    }

    /** The x and y radius of each of the four corners of an unpadded icon, as fractions of its width. */
    public static final float[] cornerRadii = {ICON_CORNER_FRACTION, ICON_CORNER_FRACTION, ICON_CORNER_FRACTION, ICON_CORNER_FRACTION,
            ICON_CORNER_FRACTION, ICON_CORNER_FRACTION, ICON_CORNER_FRACTION, ICON_CORNER_FRACTION};

    /** Corner radius for a rounded icon, as a fraction of the drawn bitmap's width. */
    public static float cornerRadiusFor(Bitmap icon) {
        // The inner icon is 1 / (2f + 1) of a padded bitmap's width
        return ICON_CORNER_FRACTION / (paddingFraction(icon) * 2.0f + 1.0f);
    }

    /** The icon's silhouette drawn at (offset, offset), blurred by radius, in color at alpha. */
    public static void drawGlow(Canvas canvas, Bitmap icon, int offset, float radius, int color, int alpha) {
        if (icon == null || icon.isRecycled()) {
            return;
        }
        // extractAlpha yields a bitmap of the icon's alpha only, so the paint's color fills its
        // shape.
        Bitmap silhouette = icon.extractAlpha();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        // setColor also sets the alpha from the color, so the requested alpha must be applied
        // after it.
        paint.setAlpha(alpha);
        // BlurMaskFilter takes only a positive radius; at 0 the silhouette is drawn sharp.
        if (radius > 0.0f) {
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawBitmap(silhouette, offset, offset, paint);
        // Each call makes a new silhouette, which is freed as soon as it is drawn.
        silhouette.recycle();
    }

    /** The source scaled to size x size, drawn with the given Paint flags; null on failure. */
    public static Bitmap resizeBitmap(Bitmap source, int size, int flags) {
        if (source == null || source.isRecycled() || size <= 0) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The source is stretched to fill the square, so a non-square source loses its aspect
            // ratio.
            new Canvas(out).drawBitmap(source, null, new Rect(0, 0, size, size), new Paint(flags));
            return out;
        } catch (Exception | OutOfMemoryError e) {
            Log.w("BitmapUtils", "Could not resize the bitmap: " + e.getMessage());
            return null;
        }
    }
    /** The drawable drawn into a size x size bitmap; flags are Bitmap-drawable Paint flags; null on failure. */
    public static Bitmap fromDrawable(android.graphics.drawable.Drawable drawable, int size, int flags) {
        if (drawable == null || size <= 0) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The flags are written into the drawable's own Paint and remain there after the call;
            // flags of 0 leave the Paint as it is.
            if (flags != 0 && drawable instanceof android.graphics.drawable.BitmapDrawable) {
                ((android.graphics.drawable.BitmapDrawable) drawable).getPaint().setFlags(flags);
            }
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(out));
            return out;
        } catch (Exception | OutOfMemoryError e) {
            Log.w("BitmapUtils", "Could not draw the drawable: " + e.getMessage());
            return null;
        }
    }
}
