/*
 * Two concat overloads that each return one string; the StringBuilder overload also leaves value
 * and suffix appended to the caller's builder.
 */
package unnamed;

/**
 * String building shortcuts: the parts appended in order.
 */
public final class TextUtil {
    /** builder + value + suffix, as one string. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
