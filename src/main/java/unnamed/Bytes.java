package unnamed;

import android.graphics.Color;

/** Colour text parsing. */
public final class Bytes {
    /** The colour of "#RRGGBB", "#AARRGGBB" or a colour name; null when it is not one. */
    public static Integer parseColor(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
