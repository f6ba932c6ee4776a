package unnamed;

/** Shared ObjectIndexMap instances. */
public final class ObjectIndexMaps {
    /** A map with no keys, for an empty range. */
    public static final ObjectIndexMap EMPTY = new ObjectIndexMap(0);
}
