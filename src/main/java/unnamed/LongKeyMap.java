/*
 * A thin wrapper around a HashMap with boxed Long keys; get returns null both for a missing key
 * and for a stored null.
 */
package unnamed;

import java.util.HashMap;

/** Values by long key. */
public final class LongKeyMap {
    public final HashMap<Long, Object> map;

    public LongKeyMap(Integer capacity) {
        // A null capacity uses HashMap's default. Negative values are clamped to 0 because the
        // HashMap constructor throws on a negative capacity.
        this.map = capacity == null ? new HashMap<>() : new HashMap<>(Math.max(capacity, 0));
    }

    public Object get(long key) {
        return map.get(key);
    }

    public void put(long key, Object value) {
        map.put(key, value);
    }

    public void remove(long key) {
        map.remove(key);
    }
}
