/*
 * Immutable holder of three dependency objects and a kind byte, all set once in the constructor
 * and read directly through public fields.
 */
package unnamed;

/** A dependency of the ad graph built from three others; kind says which one. */
public final class CompositeProvider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public CompositeProvider(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
