package unnamed;

/** The default placement of a lazy list's rows (TableHolder.defaultPlacement); nothing is read from it yet. */
public final class PlacementResult {
}
