/*
 * Static helpers that coerce loosely typed script values. They cover truthiness by type, numeric
 * arguments fetched by index, clamped text positions, and date formatting that turns a bad pattern
 * into an empty string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Helpers of the watch-face expression evaluator (TaggedHolder): truth, numeric arguments, dates. */
public final class ScriptUtils {

    /** False for null, false, 0, NaN and the empty string; true for anything else. */
    public static boolean isTruthy(Object value) {
        if (value == null) return false;
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d != 0.0 && !Double.isNaN(d);
        }
        if (value instanceof String) return !((String) value).isEmpty();
        // Any other object, such as an empty list, counts as true.
        return true;
    }

    /** The argument at index as a number (0 when it is missing). */
    public static double numberAt(int index, List args) {
        return Bytes.toDouble(ListUtils.getOrNull(index, args));
    }

    /** A text position from a number: truncated and kept within 0..length. */
    public static int clampIndex(int length, double value) {
        if (Double.isNaN(value)) return 0;
        // With length 5, 3.9 gives 3, 7.8 gives 5 and -2.3 gives 0.
        return (int) Math.max(0, Math.min(length, value));
    }

    /** The calendar's time in the pattern for the locale; a pattern that cannot be used gives "". */
    public static String formatDate(String pattern, Calendar calendar, Locale locale) {
        try {
            // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
            // caught below.
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            // The output uses the calendar's own time zone, not the device default.
            format.setTimeZone(calendar.getTimeZone());
            return format.format(calendar.getTime());
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
