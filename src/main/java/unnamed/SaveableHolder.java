/*
 * Keeps a parent, a restored-value map and a config, and owns a fresh key registry. The registry
 * rejects a second registration of a key that is already present.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Saved values restored from map under parent, and the keys registered while it is in use. */
public final class SaveableHolder {
    public final SaveableParent parent;
    public final Map restored;
    public final SaveableConfig config;
    public final KeyRegistry registry = new KeyRegistry();

    public SaveableHolder(SaveableParent parent, Map restored, SaveableConfig config) {
        this.parent = parent;
        this.restored = restored;
        this.config = config;
    }

    /** Keys in use; each may be registered once at a time. */
    public static final class KeyRegistry {
        public final Set<Object> keys = new HashSet<>();

        public void register(Object key) {
            // Set.add returns false for a duplicate, so registering "scroll" twice throws, with
            // that key in the message.
            if (!keys.add(key)) {
                throw new IllegalArgumentException("Key " + key + " was used multiple times");
            }
        }
    }
}
