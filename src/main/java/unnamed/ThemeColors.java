/*
 * Turns a TileShape into colours and redraws launcher icons in that look. decorateIcon picks a
 * plate colour and a glyph colour filter from shape.type, draws a rounded plate, then draws the
 * glyph from either the adaptive foreground that foregroundOf finds or the bitmap itself.
 * primaryColor and secondaryColor supply the tinted look's colours. All methods are static and
 * keep no state, and every successful decorateIcon call allocates a new bitmap.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

/**
 * Colours and icon rendering of the icon looks (TileShape): 1 dark, 2 clear, 3 bubble, 4 tinted
 * with the picked hue; 0 is the default look and leaves icons as they are.
 */
public final class ThemeColors {

    /** The tint of the tinted look: the picked hue, saturated by the picked fraction. */
    public static int primaryColor(TileShape shape) {
        // Hue is shape.angle in degrees. Saturation maps fraction 0..1 onto 0.2..0.8 at full
        // value, so angle 200 with fraction 0.5 gives HSV(200, 0.5, 1.0).
        return Color.HSVToColor(new float[]{shape.angle, (shape.fraction * 0.6f) + 0.2f, 1.0f});
    }

    /** A deeper companion of the tint, 30 degrees on, for plates and gradients. */
    public static int secondaryColor(TileShape shape) {
        // The modulo keeps the hue in range, so angle 340 gives 10. Value 0.7 makes this colour
        // darker than the primary at the same saturation.
        return Color.HSVToColor(new float[]{(shape.angle + 30.0f) % 360.0f, (shape.fraction * 0.6f) + 0.2f, 0.7f});
    }

    /**
     * Draws the icon in the look of shape at the bitmap's size: a plate in the look's colour with
     * the icon's glyph on it. source (an ActionHandler of kind 8: package, activity name, adaptive
     * icon) gives the glyph when the icon is adaptive; otherwise the bitmap itself is the glyph.
     * Returns null for the default look or when drawing fails, and the caller keeps its bitmap.
     */
    public static Bitmap decorateIcon(Context context, Bitmap bitmap, ActionHandler source, TileShape shape) {
        // Returning null instead of the input lets the caller keep its own bitmap unchanged. A
        // recycled bitmap would throw if drawn.
        if (bitmap == null || bitmap.isRecycled() || shape.isDefault()) {
            return null;
        }
        // The output is a square at the longer side. A 96x64 bitmap yields a 96x96 result, and the
        // bitmap path below stretches the glyph into the padded square.
        int size = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint glyph = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // Built before the switch, but only the bubble look uses it.
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0.0f);
            switch (shape.type) {
                case 1:
                    // Dark: an opaque dark plate, the icon dimmed a little.
                    plate.setColor(0xFF1C1C1E);
                    ColorMatrix dim = new ColorMatrix();
                    dim.setScale(0.85f, 0.85f, 0.85f, 1.0f);
                    glyph.setColorFilter(new ColorMatrixColorFilter(dim));
                    break;
                case 2:
                    // Clear: a see-through plate and a white glyph.
                    plate.setColor(shape.isValid ? 0xB3141416 : 0x8C141416);
                    // SRC_IN keeps the glyph's alpha and replaces its colour, so any icon becomes
                    // a one-colour silhouette.
                    glyph.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                    break;
                case 3:
                    // Bubble: a round, more solid plate and the glyph in grey tones.
                    plate.setColor(shape.isValid ? 0xD91C1C1E : 0xB31C1C1E);
                    glyph.setColorFilter(new ColorMatrixColorFilter(grey));
                    break;
                case 4:
                    // Tinted: a plate of the deeper colour and the glyph in the picked tint.
                    plate.setColor(ThemeColors2.withAlpha(secondaryColor(shape), shape.isValid ? 217 : 140));
                    glyph.setColorFilter(new PorterDuffColorFilter(primaryColor(shape), PorterDuff.Mode.SRC_IN));
                    break;
                // An unknown type gives null after the output bitmap was already allocated;
                // nothing is drawn on it.
                default:
                    return null;
            }
            // Half the side turns the rounded square into a circle for the bubble look. The other
            // looks round by 22% of the side, which is 21.12 px at size 96.
            float radius = shape.type == 3 ? size / 2.0f : size * 0.22f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, plate);
            Drawable foreground = foregroundOf(context, source);
            if (foreground != null) {
                // An adaptive foreground has a 72 of 108 safe zone: it is drawn at 1.5 times the
                // plate so its glyph fills the plate as the system icon would.
                int inset = -size / 4;
                foreground.setBounds(inset, inset, size - inset, size - inset);
                // The look's filter is put on the foreground only for this draw and removed
                // afterwards, so the drawable is left without it for later draws.
                foreground.setColorFilter(glyph.getColorFilter());
                foreground.draw(canvas);
                foreground.setColorFilter(null);
            } else {
                // A plain bitmap is drawn at 70% so it sits inside the plate.
                int pad = Math.round(size * 0.15f);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(pad, pad, size - pad, size - pad), glyph);
            }
            return out;
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w("ThemeColors", "could not draw icon look " + shape.toKey(), e);
            return null;
        }
    }

    /** The foreground layer of source's adaptive icon, or null when it has none. */
    public static Drawable foregroundOf(Context context, ActionHandler source) {
        // AdaptiveIconDrawable exists from API 26, so older systems always take the bitmap path.
        if (source == null || Build.VERSION.SDK_INT < 26) {
            return null;
        }
        // An icon already carried in extra is preferred over a package manager lookup.
        Drawable icon = source.extra instanceof Drawable ? (Drawable) source.extra : null;
        if (icon == null && source.primary instanceof String && source.secondary instanceof String) {
            try {
                icon = context.getPackageManager().getActivityIcon(new ComponentName((String) source.primary, (String) source.secondary));
            } catch (Exception e) {
                // A missing component or any other lookup failure falls back to the bitmap glyph
                // instead of failing the draw.
                icon = null;
            }
        }
        if (icon instanceof AdaptiveIconDrawable) {
            Drawable foreground = ((AdaptiveIconDrawable) icon).getForeground();
            // mutate lets the caller set a colour filter without changing drawable state shared
            // with other copies of the icon.
            return foreground == null ? null : foreground.mutate();
        }
        return null;
    }
}
