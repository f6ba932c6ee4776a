package unnamed;

/** Joins strings without building a template each time. */
public final class StringJoins {
    public static String concat(String a, String b, String c) {
        return new StringBuilder(a.length() + b.length() + c.length()).append(a).append(b).append(c).toString();
    }
}
