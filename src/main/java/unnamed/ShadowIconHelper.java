/*
 * Rebuilds an icon with a soft shadow below it, keeping the bitmap size so layouts don't change. A
 * single instance, created on the first getInstance call, fixes the shadow radius at 2dp and the
 * downward offset at 1dp, using the density of that moment. recreateIcon shrinks the icon by that
 * margin on each side, draws its blurred mask shifted down, and then draws the icon on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Redraws an icon with a small drop shadow under it, in a bitmap of the same size, for desktop
 * and folder icons when icon shadows are on.
 */
public class ShadowIconHelper {
    private static ShadowIconHelper instance;
    public final float shadowRadius;
    public final float shadowOffset;

    private ShadowIconHelper(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 2 * density;
        shadowOffset = density;
    }

    public static synchronized ShadowIconHelper getInstance(Context context) {
        if (instance == null)
            instance = new ShadowIconHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** The icon is scaled down by the shadow's room so that icon and shadow fit the same size. */
    public Bitmap recreateIcon(Bitmap icon) {
        if (icon == null || icon.isRecycled())
            return icon;
        int width = icon.getWidth();
        int height = icon.getHeight();
        // Margin on each side. At density 3, radius 6 and offset 3 give room 9, so a 144px icon is
        // scaled to 126px and drawn at (9, 9), with its shadow at (9, 12).
        int room = (int) Math.ceil(shadowRadius + shadowOffset);
        // Icons too small to keep any area after the margins come back unchanged, as do null or
        // recycled ones, so the result may be the very input object.
        if (width <= 2 * room || height <= 2 * room)
            return icon;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Bitmap scaled = Bitmap.createScaledBitmap(icon, width - 2 * room, height - 2 * room, true);
        Bitmap alpha = scaled.extractAlpha();
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.argb(90, 0, 0, 0));
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alpha, room, room + shadowOffset, shadowPaint);
        canvas.drawBitmap(scaled, room, room, null);
        alpha.recycle();
        // createScaledBitmap can hand back the source itself; this check keeps the caller's icon
        // from being recycled.
        if (scaled != icon)
            scaled.recycle();
        return result;
    }
}
