/*
 * Holds the two arrays of an open-addressed set. A slot's element and its metadata byte share one
 * index, with eight bytes packed into each long.
 */
package unnamed;

/**
 * An open-addressed set of observers: elements by slot, and one metadata byte per slot packed
 * eight to a long (a byte below 0x80 marks a full slot).
 */
public final class SubscriptionTable {
    public final Object[] elements;
    public final long[] metadata;

    public SubscriptionTable(Object[] elements, long[] metadata) {
        this.elements = elements;
        this.metadata = metadata;
    }
}
