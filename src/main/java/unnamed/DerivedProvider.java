/*
 * Holds the loader, settings and defaults singleton providers, with a kind byte that selects which
 * derived dependency they produce.
 */
package unnamed;

/** A dependency of the ad graph derived from a loader and two settings; kind says which one. */
public final class DerivedProvider {
    public final SingletonProvider loader;
    public final SingletonProvider settings;
    public final SingletonProvider defaults;
    public final byte kind;

    public DerivedProvider(SingletonProvider loader, SingletonProvider settings, SingletonProvider defaults, byte kind) {
        this.loader = loader;
        this.settings = settings;
        this.defaults = defaults;
        this.kind = kind;
    }
}
