/*
 * Holds one shared marker instance, created once when the class loads.
 */
package unnamed;

/** Markers of a DispatchedRef's reusable slot: CLAIMED while a caller is taking the instance kept there. */
public final class DispatchedMarkers {
    public static final MarkerSymbol CLAIMED = new MarkerSymbol("REUSABLE_CLAIMED");
}
