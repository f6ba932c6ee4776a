/*
 * Builds a read-only map that keeps insertion order from a flat key/value array. create copies the
 * pairs into a LinkedHashMap, notes the first repeated key on the builder, and wraps the map.
 * entrySet, get, containsKey and size all delegate to the unmodifiable view.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A read-only map in insertion order, built by TaggedHolder's map builder (build). */
public final class CompactMap extends AbstractMap {
    public final Map entries;

    public CompactMap(Map entries) {
        // Writes through this map are rejected. The given map is wrapped, not copied.
        this.entries = Collections.unmodifiableMap(entries);
    }

    /**
     * The map of the first size key/value pairs of alternating (key at 2n, value at 2n+1). A key
     * given twice keeps its last value, and the first such key is recorded in the builder's extra
     * as a DuplicateKey.
     */
    public static CompactMap create(int size, Object[] alternating, TaggedHolder builder) {
        // The capacity is twice the pair count with a minimum of 4, so the map seldom resizes
        // while it fills.
        LinkedHashMap map = new LinkedHashMap(Math.max(4, size * 2));
        for (int i = 0; i < size; i++) {
            Object key = alternating[2 * i];
            Object value = alternating[2 * i + 1];
            Object previous = map.put(key, value);
            // Only the first duplicate is recorded, and a repeated key whose earlier value was
            // null goes unnoticed, because put returns null then. Example: keys a, b, a record
            // DuplicateKey(a, first value, second value), and the map keeps a's second value.
            if (previous != null && builder.extra == null) {
                builder.extra = new DuplicateKey(key, previous, value);
            }
        }
        return new CompactMap(map);
    }

    @Override
    public Set entrySet() {
        return this.entries.entrySet();
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.entries.containsKey(key);
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}
