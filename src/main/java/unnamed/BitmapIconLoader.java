package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Foreground of an app icon that draws its notification badge: a red circle with the count at the
 * top-right corner, taken from BadgeStore by key. A null key or no notifications draws nothing.
 */
public final class BitmapIconLoader extends Drawable {
    public final View view;
    // BadgeStore key of the app (BadgeStore.keyFor).
    public String key;
    // The app the icon shows: its user id, or package/activity.
    public String label;
    public DockColorSupplier colorSupplier;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BitmapIconLoader(View view) {
        this.view = view;
        circlePaint.setColor(0xFFFF3B30);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // BadgeStore.refresh redraws the views it knows, so a new count shows at once.
        BadgeStore.attachedViews.put(view, Boolean.TRUE);
    }

    @Override
    public void draw(Canvas canvas) {
        Integer count = key == null ? null : BadgeStore.counts.get(key);
        if (count == null || count <= 0) {
            return;
        }
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) * 0.14f;
        float cx = bounds.right - radius;
        float cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius * 1.2f);
        String text = count > 99 ? "99+" : String.valueOf(count);
        // Centred on the circle: the baseline sits half the text height below the centre.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
