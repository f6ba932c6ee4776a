/*
 * put is synchronized on the store, so concurrent puts don't corrupt the HashMap. Direct access to
 * the public lists field skips that lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists kept per key (a session's metadata lists, DispatchTask 9); put replaces a key's list. */
public final class KeyedListStore {
    public final Map<String, List> lists = new HashMap<>();

    public synchronized void put(String key, List value) {
        lists.put(key, value);
    }
}
