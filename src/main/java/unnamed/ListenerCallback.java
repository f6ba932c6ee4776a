/*
 * Inflates the analog clock layout, registers the view with the activity's cache and styles it
 * from the theme_prefs preferences. Each face, the dial and three hands, uses a user image file
 * when that file exists and a bundled drawable otherwise. A custom dial is redrawn in the current
 * icon shape, and the last result is kept in two static fields. Hands and bundled dials are tinted
 * from the theme colours instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.widgets.SafeAnalogClock;

import java.io.File;

public final class ListenerCallback {
    /**
     * A single-entry cache shared by all instances. It holds the state of the last shaped custom
     * dial and its key made of path and shape, so repeated applyPreferences calls skip
     * re-rendering.
     */
    public static Drawable.ConstantState cachedDrawableState;
    public static String lastDrawableKey;
    public final View clockView;

    /**
     * The context must be a MainActivity because of the cast.
     */
    public ListenerCallback(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        clockView = inflater.inflate(R.layout.analog_clock_layout, null, false);
        ((MainActivity) context).appCache.register(clockView, this);
        applyPreferences(context);
    }

    /**
     * Can be called again to restyle the existing view. Any exception is logged, and the faces
     * applied before the failure remain.
     */
    public final void applyPreferences(Context context) {
        View root = clockView;
        try {
            SafeAnalogClock clock = root.findViewById(R.id.analog_clock);
            if (clock != null) {
                SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);

                applyClockFace(context, clock, prefs.getString("local_clock_bg", null), "dial");
                applyClockFace(context, clock, prefs.getString("local_clock_hour", null), "hour");
                applyClockFace(context, clock, prefs.getString("local_clock_minute", null), "minute");
                applyClockFace(context, clock, prefs.getString("local_clock_second", null), "second");

                ThemeColors2.forContext(context).applyTextColor(root);

                // Date and day visibility
                boolean showDate = prefs.getBoolean("show_date", true);
                // Only hides the day text; making it visible relies on the layout's own
                // visibility.
                if (!showDate) {
                    root.findViewById(R.id.week_text).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger2.log("AnalogClockWidget", e);
        }
    }

    /**
     * A path that is null or names a missing file falls back to the bundled drawable for the face.
     * An unknown face name leaves the drawable null, and nothing is applied.
     */
    public static void applyClockFace(Context context, SafeAnalogClock clock, String path, String face) {
        Drawable drawable = null;

        if (path != null) {
            File f = new File(path);
            if (f.exists()) {
                drawable = Drawable.createFromPath(f.getAbsolutePath());
            }
        }

        // Worked out before the fallback, so only a user-supplied dial image counts as custom and
        // gets shaped.
        boolean isWallpaper = (drawable != null) && "dial".equals(face);

        if (drawable == null) {
            try {
                switch (face) {
                    case "minute":
                        drawable = context.getDrawable(R.drawable.minute_face);
                        break;
                    case "hour":
                        drawable = context.getDrawable(R.drawable.hour_face);
                        break;
                    case "second":
                        drawable = context.getDrawable(R.drawable.second_face);
                        break;
                    case "dial":
                        drawable = context.getDrawable(R.drawable.clock_face);
                        break;
                }
            } catch (Exception e) {
                Logger2.log("AnalogClockWidget", e);
            }
        }

        if (drawable != null) {
            ThemeColors2 colors = ThemeColors2.forContext(context);
            if (isWallpaper) {
                TileShape shape = MetadataParser.getShape(context);
                // With the default shape the custom dial is used untouched and nothing is cached.
                if (!shape.isDefault()) {
                    String cacheKey = path + "|" + shape.toKey();
                    if (cacheKey.equals(lastDrawableKey) && cachedDrawableState != null) {
                        // mutate keeps later changes on this copy from reaching the cached state.
                        drawable = cachedDrawableState.newDrawable(context.getResources()).mutate();
                    } else {
                        try {
                            int width = drawable.getIntrinsicWidth();
                            int height = drawable.getIntrinsicHeight();
                            // Renders into a square whose side is the larger dimension capped at
                            // 384. For example, 1000x600 gives 384x384 and 200x100 gives 200x200,
                            // so non-square images are stretched.
                            if (width > 0 && height > 0) {
                                int maxDim = 384;
                                int larger = Math.max(width, height);
                                int targetSize = Math.min(maxDim, larger);

                                Bitmap source = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(source);

                                Rect oldBounds = new Rect(drawable.getBounds());
                                drawable.setBounds(0, 0, targetSize, targetSize);
                                drawable.draw(canvas);
                                // Restores the bounds that were set aside for the off-screen draw.
                                drawable.setBounds(oldBounds);

                                Bitmap shaped = ThemeColors.decorateIcon(context, source, null, shape);

                                source.recycle();
                                if (shaped != null) {
                                    drawable = new BitmapDrawable(context.getResources(), shaped);

                                    lastDrawableKey = cacheKey;
                                    cachedDrawableState = drawable.getConstantState();
                                }
                            }
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    }
                }
            } else {
                // Custom hour and minute images are tinted here too; the second hand is never
                // tinted.
                if ("dial".equals(face)) {
                    colors.applyTint(drawable);
                } else if ("hour".equals(face) || "minute".equals(face)) {
                    // A dark theme clears any filter, and a light theme paints the hand in the
                    // text colour.
                    if (colors.isDark) {
                        drawable.clearColorFilter();
                    } else {
                        drawable.mutate().setColorFilter(new PorterDuffColorFilter(colors.textColor, PorterDuff.Mode.SRC_ATOP));
                    }
                }
            }

            switch (face) {
                case "dial":
                    clock.setDial(drawable);
                    break;
                case "hour":
                    clock.setHourHand(drawable);
                    break;
                case "minute":
                    clock.setMinuteHand(drawable);
                    break;
                case "second":
                    // Bundled second hands are drawn at 1.17 times their size and custom ones at
                    // 1.0.
                    boolean isTemplate = path == null || !new File(path).exists();
                    clock.secondHand = drawable;
                    clock.secondHandScale = isTemplate ? 1.17f : 1.0f;
                    clock.needsRedraw = true;
                    clock.invalidate();
                    break;
            }
        }
    }
}
