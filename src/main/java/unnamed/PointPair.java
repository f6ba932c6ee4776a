/*
 * An immutable pair; both fields are untyped, so readers cast them, and nothing here checks that
 * either is non-null.
 */
package unnamed;

/**
 * A curve point (base, whose coordinates are limb arrays) with an extra coordinate (extra, a limb
 * array) still to be combined in; PolymorphicHolder.mulFields reads both.
 */
public final class PointPair {
    public final Object base;
    public final Object extra;

    public PointPair(Object base, Object extra) {
        this.base = base;
        this.extra = extra;
    }
}
