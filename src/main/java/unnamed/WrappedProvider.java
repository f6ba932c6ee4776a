/*
 * Pairs a SingletonProvider with a kind code; the two are fixed at construction.
 */
package unnamed;

/** A dependency of the ad graph that wraps another; kind says how. */
public final class WrappedProvider {
    public final SingletonProvider source;
    public final byte kind;

    public WrappedProvider(SingletonProvider source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
