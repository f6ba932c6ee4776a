/*
 * Caches values() once, so a lookup by ordinal does not copy the array on every call.
 */
package unnamed;

/** All UnitKinds, by the value of a packed size's high 32 bits. */
public final class UnitKinds {
    public static final UnitKind[] VALUES = UnitKind.values();
}
