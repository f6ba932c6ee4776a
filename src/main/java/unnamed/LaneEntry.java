/*
 * values is mutable and may be replaced; index is fixed at construction.
 */
package unnamed;

/** The lanes kept for one item index of a staggered layout (TaggedHolder.putSpanEntry). */
public final class LaneEntry {
    public int[] values;
    public final int index;

    public LaneEntry(int[] values, int index) {
        this.values = values;
        this.index = index;
    }
}
