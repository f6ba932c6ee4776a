/*
 * Holds one map from string keys to string values, created empty either at the default size or
 * presized for a known number of entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Custom keys and their values, guarded by this holder (TaskDispatcher2 kind 26 copies them). */
public final class MapHolder {
    public final Map<String, String> entries;

    public MapHolder() {
        this.entries = new HashMap<>();
    }

    /** The map starts sized for capacity entries (ActionHandler kind 13). */
    public MapHolder(int capacity) {
        this.entries = new HashMap<>(capacity);
    }
}
