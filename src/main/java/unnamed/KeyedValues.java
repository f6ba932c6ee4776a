/*
 * Holds a key and the map passed in, stored without copying.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedValues {
    public final KeyType key;
    public final HashMap values;

    public KeyedValues(KeyType key, HashMap map) {
        this.key = key;
        this.values = map;
    }
}
