/*
 * Joins three strings onto an existing builder; the builder keeps the appended text after the
 * call.
 */
package unnamed;

/** StringBuilder joins. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends a, b and c to builder and returns the whole. */
    public static String append3(StringBuilder builder, String a, String b, String c) {
        // A null part is appended as the text null.
        return builder.append(a).append(b).append(c).toString();
    }
}
