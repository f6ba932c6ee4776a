/*
 * Wraps one item's slot width as a long; SpanLayout clamps it to the line size.
 */
package unnamed;

/** How many slots of a line one item takes. */
public final class SpanSize {
    public final long value;

    public SpanSize(long value) {
        this.value = value;
    }
}
