/*
 * Derives a small text and icon colour scheme from the current tile shape and applies it to views
 * and drawables. forContext caches one scheme and rebuilds it when none is cached or
 * MetadataParser's shape version has changed. fromConfig maps the shape's type and validity to
 * colours. applyTextColor walks a view tree and remembers each TextView's first colours in a weak
 * map so a dark scheme can restore them. applyTint sets a drawable's colour filter and alpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class ThemeColors2 {
    /**
     * Read and replaced only inside the class-synchronized forContext, together with
     * cachedVersion.
     */
    public static ThemeColors2 cachedTheme;
    public static int cachedVersion = -1;
    /**
     * Weak keys let a TextView that is no longer referenced elsewhere drop out of the cache.
     */
    public static final WeakHashMap<TextView, ColorStateList> textColorCache;
    public final boolean isDark;
    public final boolean hasFilter;
    public final int filterColor;
    /**
     * Its RGB part becomes the filter colour and its alpha becomes the drawable's alpha.
     */
    public final int tintColor;
    public final int textColor;
    public final int textColorAlt;

    static {
        // Allocated at class load but never referenced.
        new WeakHashMap<>();
        new WeakHashMap<>();
        new Paint(1);
        new Paint(1);
        textColorCache = new WeakHashMap<>();
    }

    public ThemeColors2(boolean isDark, boolean hasFilter, int filterColor, int tintColor, int textColor, int textColorAlt) {
        this.isDark = isDark;
        this.hasFilter = hasFilter;
        this.filterColor = filterColor;
        this.tintColor = tintColor;
        this.textColor = textColor;
        this.textColorAlt = textColorAlt;
    }

    /**
     * Synchronized so the cached scheme and its version are checked and replaced together.
     */
    public static synchronized ThemeColors2 forContext(Context context) {
        TileShape tileShape = MetadataParser.getShape(context);
        int version = MetadataParser.shapeVersion;
        ThemeColors2 themeColors;
        if (cachedTheme == null || cachedVersion != version) {
            cachedTheme = fromConfig(tileShape);
            cachedVersion = version;
            themeColors = cachedTheme;
        } else {
            themeColors = cachedTheme;
        }
        return themeColors;
    }

    public static ThemeColors2 fromConfig(TileShape shape) {
        int type = shape.type;
        boolean isValid = shape.isValid;
        // Type 0 gives the dark scheme, which keeps original text colours and clears filters.
        if (type == 0) {
            return new ThemeColors2(true, false, 0, 0, 0, 0);
        } else if (type == 2 || type == 3) {
            if (!isValid) {
                return new ThemeColors2(false, true, 0, 1207959551, -1, -637534209);
            } else if (type == 2) {
                return new ThemeColors2(false, true, 0, -1089203178, -1, -1493172225);
            } else {
                return defaultTheme();
            }
        } else if (type != 4) {
            // Types other than 0, 2, 3 and 4 use the default scheme.
            return defaultTheme();
        } else {
            // A valid type 4 ends in the default scheme.
            if (isValid) {
                float angle = shape.angle;
                float fraction = shape.fraction;

                Color.HSVToColor(new float[]{angle, (fraction * 0.6f) + 0.2f, 1.0f});
                return defaultTheme();
            }
            // An invalid type 4 averages the two theme colours channel by channel and gives the
            // result alpha 217.
            int blend = blend(ThemeColors.primaryColor(shape), ThemeColors.secondaryColor(shape));
            int tintColor = withAlpha(blend, 217);
            ThemeColors.secondaryColor(shape);
            return new ThemeColors2(false, true, 0, tintColor, -1, -637534209);
        }
    }

    public static ThemeColors2 defaultTheme() {
        return new ThemeColors2(false, false, -14935010, -14935010, -1, -7434605);
    }

    public static int blend(int colorA, int colorB) {
        // Each channel is averaged with integer division; for example, red 200 and 101 give 301 /
        // 2 = 150.
        return Color.rgb((Color.red(colorA) + Color.red(colorB)) / 2, (Color.green(colorA) + Color.green(colorB)) / 2, (Color.blue(colorA) + Color.blue(colorB)) / 2);
    }

    public static int withAlpha(int rgb, int alpha) {
        // Keeps the low 24 bits and sets the top byte; for example, 0x123456 with alpha 217 gives
        // 0xD9123456.
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    public final void applyTextColor(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The colours are stored on the first visit only, so later calls compare against the
            // original and not a colour set here.
            ColorStateList cachedCsl = textColorCache.get(textView);
            if (cachedCsl == null) {
                cachedCsl = textView.getTextColors();
                textColorCache.put(textView, cachedCsl);
            }
            if (isDark) {
                textView.setTextColor(cachedCsl);
                return;
            } else {
                int currentColor = cachedCsl.getDefaultColor();
                // Faint original text (alpha under 230) gets textColorAlt; for example, alpha 128
                // picks it and 255 picks textColor.
                textView.setTextColor(Color.alpha(currentColor) < 230 ? textColorAlt : textColor);
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // Any other ViewGroup is walked recursively so nested TextViews are reached.
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTextColor(vg.getChildAt(i));
            }
        }
    }


    public final void applyTint(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // The dark scheme removes any filter and restores full opacity.
        if (isDark) {
            drawable.clearColorFilter();
            drawable.setAlpha(255);
        } else if (hasFilter) {
            // The filter uses tintColor made fully opaque while its own alpha goes through
            // setAlpha; mutate keeps the change off drawables that share state.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(tintColor | 0xFF000000, PorterDuff.Mode.SRC_ATOP));
            drawable.setAlpha(Color.alpha(tintColor));
        } else {
            // Neither dark nor filtered: filterColor is applied as is at full opacity.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP));
            drawable.setAlpha(255);
        }
    }
}
