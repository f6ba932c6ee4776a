/*
 * Ordinals run 0 Unspecified, 1 Sp, 2 Em, matching the packed high bits.
 */
package unnamed;

/** The unit a packed text size is in; the ordinal is the value of its high 32 bits. */
public enum UnitKind {
    Unspecified,
    Sp,
    Em
}
