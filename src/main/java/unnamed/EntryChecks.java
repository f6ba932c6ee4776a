/*
 * Rejects a map entry whose key or value is null with a NullPointerException naming the other
 * half, checking the key first.
 */
package unnamed;

/** Null checks for map entries. */
public final class EntryChecks {
    public static void checkNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
