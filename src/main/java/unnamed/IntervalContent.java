/*
 * A single-getter interface that exposes the key factory of a span's content.
 */
package unnamed;

/** What a Span's items are built from; its key factory gives each item's key by its place in the span. */
public interface IntervalContent {
    Computation getKey();
}
