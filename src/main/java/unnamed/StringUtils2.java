/*
 * Compares two strings that may be null, optionally ignoring case.
 */
package unnamed;

/** String comparison. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether a and b are equal, ignoring case when ignoreCase is set; two nulls match. */
    public static boolean matches(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // When either side is null, only two nulls match, so a null never equals a string.
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
