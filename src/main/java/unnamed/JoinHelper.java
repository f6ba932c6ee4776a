/*
 * Builds one string from any Iterable in the manner of Kotlin's joinToString.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Joins the items of a list into one string. */
public final class JoinHelper {
    /**
     * prefix, then each item (through transform when one is given) with separator between, then
     * postfix; bits 8 and 16 of defaults say that truncation was left at its default (none).
     */
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Function1 transform, int defaults) {
        StringBuilder out = new StringBuilder(prefix);
        // first keeps the separator out before the first item. [1, 2] with ", ", "[" and "]" gives
        // "[1, 2]", and an empty iterable gives just prefix followed by postfix.
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator);
            }
            first = false;
            // Without transform each item goes through String.valueOf, so a null item prints as
            // "null".
            out.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        return out.append(postfix).toString();
    }
}
