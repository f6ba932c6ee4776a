package unnamed;

/** Marks a derived value that has not been computed yet (DerivedDefaults.MARKER). */
public final class DerivedMarker {
}
