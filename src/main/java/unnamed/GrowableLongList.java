/*
 * Backs a list of longs with an array of 16 slots unless a capacity is given; size starts at 0.
 */
package unnamed;

/** A list of longs in an array that grows as values are added; size counts the used slots. */
public final class GrowableLongList {
    public long[] content;
    public int size;

    public GrowableLongList(int capacity) {
        this.content = new long[capacity];
    }

    public GrowableLongList() {
        this(16);
    }
}
