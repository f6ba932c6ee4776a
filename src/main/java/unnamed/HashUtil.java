/*
 * Static helpers that build strings and hash codes by plain concatenation, plus applyState, which
 * puts a view in one of four end states. None of them check their arguments; in the helpers built
 * on +, a null string shows up as "null".
 */
package unnamed;

/**
 * String building shortcuts.
 */
public final class HashUtil {

    /** A builder holding first then second, to append more to. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String buildPath(String parent, String child) {
        return parent + child;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the number, as in a paged URL ending in "offset=". */
    public static String concatInt(int value, String prefix) {
        // The arguments come in value, prefix order, but the text puts the prefix first: 20 and
        // "offset=" give "offset=20".
        return prefix + value;
    }

    /** Appends text then value to builder and returns the whole, as in "negative size: -1". */
    public static String appendInt(StringBuilder builder, String text, int value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends first, start, second, end to builder and returns the whole. */
    public static String appendRange(int start, int end, String first, String second, StringBuilder builder) {
        // For start 3, end 7, "[" and "..", this gives "[3..7", and the passed builder is changed
        // as well.
        return builder.append(first).append(start).append(second).append(end).toString();
    }

    /** Appends first, separator, second, suffix to builder, as in "hash|1080x" before a height. */
    public static StringBuilder appendJoined(int first, int second, String separator, String suffix, StringBuilder builder) {
        // For example, 1080, 1920, "x" and "|" append "1080x1920|", and the same builder is
        // returned for chaining.
        return builder.append(first).append(separator).append(second).append(suffix);
    }

    /** One step of a generated hashCode: (acc + the text's hash) * factor. */
    public static int hashCombine(String value, int acc, int factor) {
        // For example, acc 0, "a" (hash 97) and factor 31 give 3007; int overflow wraps around.
        return (acc + value.hashCode()) * factor;
    }

    /** One step of a generated hashCode: (acc + the flag's hash) * factor. */
    public static int hashCombineBoolean(int acc, int factor, boolean value) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so acc 0, factor 31 and true give
        // 38161.
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** first, the number, then third, as in "failed to delete widget 12: ". */
    public static String concat(String first, int value, String third) {
        return first + value + third;
    }

    /**
     * Puts view in an operation's final state: 1 takes it out of its parent, 2 shows it, 3 sets it
     * gone, 4 invisible.
     */
    public static void applyState(android.view.View view, int state) {
        // Any state other than 1 to 4 leaves the view unchanged.
        switch (state) {
            case 1:
                // A view with no parent, or whose parent is not a ViewGroup, stays where it is.
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case 3:
                view.setVisibility(android.view.View.GONE);
                break;
            case 4:
                view.setVisibility(android.view.View.INVISIBLE);
                break;
        }
    }
}
