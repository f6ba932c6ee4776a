/*
 * Joins strings either into one presized builder or onto a caller's builder.
 */
package unnamed;

/** Joins strings without building a template each time. */
public final class StringJoins {
    public static String concat(String a, String b, String c) {
        // Presizing to the summed lengths avoids regrowth. A null part throws when its length is
        // read.
        return new StringBuilder(a.length() + b.length() + c.length()).append(a).append(b).append(c).toString();
    }

    /** Appends text then the index to builder and returns the whole, as in "at index 3". */
    public static String withIndex(StringBuilder builder, String text, int index) {
        return builder.append(text).append(index).toString();
    }
}
