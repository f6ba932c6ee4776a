/*
 * Allocates three zeroed ten-element long arrays at construction and holds them as Object fields,
 * so callers cast them back to long[].
 */
package unnamed;

/**
 * A point in projective coordinates: three field elements of ten limbs each (X, Y, Z), as
 * PolymorphicHolder kind 25 and PolymorphicHolder.mulFields multiply them.
 */
public final class FieldPoint {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FieldPoint(byte kind) {
        this.kind = kind;
        this.first = new long[10];
        this.second = new long[10];
        this.third = new long[10];
    }
}
