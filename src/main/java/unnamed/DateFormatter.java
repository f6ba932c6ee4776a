/*
 * Turns colour text into an int colour, falling back to a default when the text is empty or not a
 * colour.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colours written as text in the catalogue ("#RRGGBB" or "#AARRGGBB").
 */
public final class DateFormatter {

    /** The colour the text names, or fallback when it is missing or not a colour. */
    public static int mix(int fallback, String color) {
        if (color == null || color.isEmpty()) return fallback;
        try {
            // e.g. mix(0, "#FF0000") returns 0xFFFF0000, and mix(5, "zz") returns 5 because
            // parseColor throws.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
