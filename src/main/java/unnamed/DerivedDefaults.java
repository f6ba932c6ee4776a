/*
 * Holds the one shared DerivedMarker instance used as a sentinel.
 */
package unnamed;

/** Shared values of derived states. */
public final class DerivedDefaults {
    public static final DerivedMarker MARKER = new DerivedMarker();
}
