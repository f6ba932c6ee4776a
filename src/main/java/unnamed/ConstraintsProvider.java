package unnamed;

/**
 * Gives the cross-axis constraints of items from the slot sizes of a span layout; the packed value
 * holds the fixed size in both halves (min in the high 32 bits, max in the low 32 bits).
 */
public final class ConstraintsProvider {
    public final Object spanLayout;
    public final int[] slotSizes;
    public final int spacing;

    public ConstraintsProvider(Object spanLayout, int[] slotSizes, int spacing) {
        this.spanLayout = spanLayout;
        this.slotSizes = slotSizes;
        this.spacing = spacing;
    }

    /** Size of span slots starting at slot offset, with the spacing between them. */
    public long constraintsFor(int offset, int span) {
        int size = 0;
        for (int i = offset; i < offset + span && i < slotSizes.length; i++) {
            size += slotSizes[i];
        }
        if (span > 1) {
            size += spacing * (span - 1);
        }
        return ((long) size << 32) | (size & 0xFFFFFFFFL);
    }
}
