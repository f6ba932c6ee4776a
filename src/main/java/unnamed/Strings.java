/*
 * Joins two strings with +, so a null part becomes the text null.
 */
package unnamed;

/** String joins. */
public final class Strings {
    private Strings() {
    }

    /** first followed by second. */
    public static String concat2(String first, String second) {
        return first + second;
    }
}
