/*
 * A HashMap of values whose lookup gives null both for a missing key and for a key stored with
 * null.
 */
package unnamed;

import java.util.HashMap;

/**
 * Remote-config values by key, as fetched and stored by the config holder.
 */
public final class ConfigValues {
    public final HashMap<Object, Object> values = new HashMap<>();

    public Object getValue(Object key) {
        return values.get(key);
    }
}
