/*
 * Interval content that exposes its key factory through getKey and holds a span factory in
 * computation for callers to read.
 */
package unnamed;

/** Span content with a key factory and a span factory; the span factory gives each item's span. */
public final class RangeOwner implements IntervalContent {
    public Computation key;
    public Computation computation;

    @Override
    public Computation getKey() {
        return key;
    }
}
