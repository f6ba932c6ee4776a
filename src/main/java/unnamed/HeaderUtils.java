/*
 * Appends one header to a flat list that holds names and values alternately, so index 2k is a name
 * and index 2k+1 is its value.
 */
package unnamed;

import java.util.ArrayList;

/** Builds HTTP header lists held as name, value, name, value... */
public final class HeaderUtils {
    /** Adds a header as it was read, without checking the name or value; the value is trimmed. */
    public static void addLenient(MultiRoleHolder headers, String name, String value) {
        // headers.target must be an ArrayList, or the cast throws ClassCastException.
        ArrayList namesAndValues = (ArrayList) headers.target;
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
    }
}
