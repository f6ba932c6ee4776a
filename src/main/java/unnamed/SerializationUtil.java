/*
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
package unnamed;

/** Helpers of the serialization code. */
public final class SerializationUtil {
    private SerializationUtil() {
    }

    /** text when at most maxLength long, else its first maxLength characters followed by "...". */
    public static String truncate(int maxLength, String text) {
        // Example: maxLength 5 and "abcdefgh" give "abcde..."; a text of exactly 5 characters
        // comes back unchanged.
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }
}
