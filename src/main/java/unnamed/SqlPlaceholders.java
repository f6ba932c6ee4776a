/*
 * Appends count question marks separated by commas without spaces. A count of 3 gives ?,?,? and a
 * count of 0 adds nothing.
 */
package unnamed;

/**
 * Builds the "?, ?, ?" list of an SQL IN clause.
 */
public final class SqlPlaceholders {
    public static void append(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
