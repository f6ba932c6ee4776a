/*
 * Converts loosely typed values into colors, numbers and text.
 */
package unnamed;

import android.graphics.Color;

/** Colour text parsing. */
public final class Bytes {
    /** The colour of "#RRGGBB", "#AARRGGBB" or a colour name; null when it is not one. */
    public static Integer parseColor(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            // Color.parseColor throws IllegalArgumentException for text it does not know, and that
            // becomes null here.
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A value as a number: numbers as they are, true as 1, text parsed (0 when it is not a number). */
    public static double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return ((Boolean) value) ? 1.0 : 0.0;
        if (value instanceof String) {
            try {
                // Surrounding spaces are trimmed, so " 2.5 " gives 2.5.
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    /** A value as text: null as "", whole numbers without a fraction. */
    public static String toText(Object value) {
        if (value == null) return "";
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            // 3.0 prints as "3" and 2.5 as "2.5". Values of 1E15 or more, and infinities, stay
            // with String.valueOf, so 1E15 prints as "1.0E15".
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1E15) return String.valueOf((long) d);
        }
        return String.valueOf(value);
    }
}
