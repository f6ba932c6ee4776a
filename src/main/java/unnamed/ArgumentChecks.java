/*
 * Static helpers that signal bad arguments. All of them except warnInvalid throw
 * IllegalArgumentException; warnInvalid only logs a warning and returns.
 */
package unnamed;

/** Rejects an argument out of range. */
public final class ArgumentChecks {
    public static void reject() {
        throw new IllegalArgumentException("value must be non-negative");
    }

    /** Rejects an argument, saying why. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Rejects an argument when condition is false, with the template filled from args. */
    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            // String.format runs only when the check fails, so on success the call costs nothing
            // beyond the varargs array.
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    /** Logs a value that was given but is not valid; the caller goes on without it. */
    public static void warnInvalid(String message) {
        android.util.Log.w("ArgumentChecks", message);
    }

    /** Throws when value is negative; name says which argument it is. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        // Returns the value unchanged so the call can sit inside an assignment; for example,
        // checkNonNegative(-3, "count") throws with "count cannot be negative but was: -3".
        return value;
    }
}
