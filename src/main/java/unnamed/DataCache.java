package unnamed;

/** The cache PolymorphicHolder kind 1 holds in its first slot; the holder reads none of its members. */
public final class DataCache {
}
