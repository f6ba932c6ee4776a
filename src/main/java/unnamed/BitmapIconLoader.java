/*
 * Draws app notification badges in two ways. An instance is a Drawable bound to a view; it
 * registers that view with BadgeStore and, on each draw, reads its count from BadgeStore.counts by
 * key. The static part reads the badge settings in init and draws an icon with its badge onto any
 * canvas in drawIconWithBadge. It also takes sampled icon colours back on the main thread, storing
 * them in BadgeStore.badgeColors and calling BadgeStore.refresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.concurrent.ThreadPoolExecutor;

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
        // Colours are fixed here; setColorFilter later affects only the circle, so the count stays
        // white.
        circlePaint.setColor(0xFFFF3B30);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // BadgeStore.refresh redraws the views it knows, so a new count shows at once.
        BadgeStore.attachedViews.put(view, Boolean.TRUE);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null key, a key with no entry, or a count of zero or less draws nothing.
        Integer count = key == null ? null : BadgeStore.counts.get(key);
        if (count == null || count <= 0) {
            return;
        }
        Rect bounds = getBounds();
        // For a 100×100 bounds the radius is 14 and the centre is (86, 14), so the circle touches
        // the top and right edges.
        float radius = Math.min(bounds.width(), bounds.height()) * 0.14f;
        float cx = bounds.right - radius;
        float cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius * 1.2f);
        // Counts above 99 show "99+"; for example, 120 is drawn as "99+".
        String text = count > 99 ? "99+" : String.valueOf(count);
        // Centred on the circle: the baseline sits half the text height below the centre.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints so the circle and the number fade together.
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only a corner of the bounds is painted.
        return PixelFormat.TRANSLUCENT;
    }

    /** Whether app icons show notification badges (setting "appIconBadges"); read by init. */
    public static volatile boolean enabled = true;
    /** Badges drawn as plain dots (setting "appIconBadgeStyle" = "dot") instead of numbers. */
    public static volatile boolean dotStyle;
    public static final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Reads the badge settings. */
    public static void init(Context context) {
        SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
        enabled = prefs.getBoolean("appIconBadges", true);
        // A missing style or any value other than "dot" gives numbered badges.
        dotStyle = "dot".equals(prefs.getString("appIconBadgeStyle", null));
    }

    /**
     * Draws icon (when given) in iconBounds, then the badge for count at the top-right corner of
     * iconBounds, moved inside clip where it would stick out. badgeKey names the app the count is
     * for.
     */
    public static void drawIconWithBadge(Canvas canvas, RectF iconBounds, RectF clip, int count, Drawable icon, String badgeKey, Context context) {
        if (icon != null) {
            // Float bounds are rounded because Drawable bounds are ints.
            icon.setBounds(Math.round(iconBounds.left), Math.round(iconBounds.top), Math.round(iconBounds.right), Math.round(iconBounds.bottom));
            icon.draw(canvas);
        }
        if (count <= 0) {
            return;
        }
        // For a 100-wide icon the radius is 9 for dots and 14 for numbers.
        float radius = Math.min(iconBounds.width(), iconBounds.height()) * (dotStyle ? 0.09f : 0.14f);
        // The badge starts half a radius in from the icon's corner, so it sticks out by half a
        // radius; min and max then pull it inside clip. For example, with radius 14, icon right
        // 100 and clip right 105, cx = min(93, 91) = 91; with icon top 0 and clip top -5, cy =
        // max(7, 9) = 9.
        float cx = Math.min(iconBounds.right - radius * 0.5f, clip.right - radius);
        float cy = Math.max(iconBounds.top + radius * 0.5f, clip.top + radius);
        // The paints are static and shared, so colour and text settings are set again on every
        // call.
        badgePaint.setColor(0xFFFF3B30);
        canvas.drawCircle(cx, cy, radius, badgePaint);
        if (!dotStyle) {
            badgeTextPaint.setColor(0xFFFFFFFF);
            badgeTextPaint.setTextAlign(Paint.Align.CENTER);
            badgeTextPaint.setFakeBoldText(true);
            badgeTextPaint.setTextSize(radius * 1.2f);
            String text = count > 99 ? "99+" : String.valueOf(count);
            canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2f, badgeTextPaint);
        }
    }

    /** Paint that icons are scaled into the colour-sampling tile with (TaskRunnable2 kind 8). */
    public static final Paint defaultPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The one thread that samples icon colours, made on first use. */
    public static volatile ThreadPoolExecutor executor;
    /** Where sampled colours are handed back (BackgroundTask2 kind 5). */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Main-thread end of an icon colour sampling (BackgroundTask2 kind 5): keeps color as the badge
     * colour of key and redraws the badges shown.
     */
    public static void loadIcon(int color, Object iconRef, String key) {
        // The colour is stored before refresh so the redrawn views read it.
        BadgeStore.badgeColors.put(key, color);
        BadgeStore.refresh();
    }

    /** Hands color back for the icon of packageName, as a sampled colour would be, when the icon could not be sampled. */
    public static void fallbackIcon(int color, Object iconRef, String packageName) {
        // Goes through the same main-thread task as a sampled colour, so stores and redraws happen
        // in one place.
        mainHandler.post(new BackgroundTask2(iconRef, packageName, color, (byte) 5));
    }
}
