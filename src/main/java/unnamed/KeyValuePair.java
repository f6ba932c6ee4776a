/*
 * Immutable pairing of an EntryKey with a MapUpdateTask, both set once.
 */
package unnamed;

public final class KeyValuePair {
    public final EntryKey key;
    public final MapUpdateTask value;

    public KeyValuePair(EntryKey key, MapUpdateTask value) {
        this.key = key;
        this.value = value;
    }
}
