/*
 * Holds one ObjectIntMap instance shared by every caller needing an empty map.
 */
package unnamed;

/** The shared empty ObjectIntMap. */
public final class ObjectIntMaps {
    public static final ObjectIntMap EMPTY = new ObjectIntMap();

    private ObjectIntMaps() {
    }
}
