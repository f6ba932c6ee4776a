/*
 * Only holds the two arrays; the constructor keeps the given arrays themselves, with no copy, so
 * whoever built them still shares them with this set.
 */
package unnamed;

/**
 * An open-addressed set of ints: elements holds the slots, metadata one control byte per slot
 * (8 per long, plus a trailing word); a control byte below 0x80 marks a full slot.
 */
public class PackedIntSet {
    public int[] elements;
    public long[] metadata;

    public PackedIntSet(int[] elements, long[] metadata) {
        this.elements = elements;
        this.metadata = metadata;
    }
}
