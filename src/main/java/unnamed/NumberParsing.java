/*
 * Parses text as a double, falling back to a given default instead of throwing.
 */
package unnamed;

/** Number parsing with a fallback. */
public final class NumberParsing {
    private NumberParsing() {
    }

    /** The number text holds, or fallback when it is null or not a number. */
    public static double parseDouble(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 2.5 " gives 2.5, while "" or "abc"
            // throws and yields fallback.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
