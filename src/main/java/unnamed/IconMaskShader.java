package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Cuts an icon to the shape of a mask bitmap: the result has the mask's size and keeps the icon's
 * pixels only where the mask is opaque.
 */
public class IconMaskShader {
    public final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public IconMaskShader(Context context) {
        this.context = context;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Returns a new bitmap; the source and the mask are left as they are. */
    public Bitmap mask(Bitmap source, Bitmap mask) {
        int width = mask.getWidth();
        int height = mask.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, width, height), paint);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        return result;
    }
}
