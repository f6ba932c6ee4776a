/*
 * Wraps a SparseBooleanArray; a field number absent from it reads as not set.
 */
package unnamed;

import android.util.SparseBooleanArray;

/** Which field numbers are set: bits holds true at each set field number. */
public final class FieldMask {
    public final SparseBooleanArray bits;

    public FieldMask(SparseBooleanArray bits) {
        this.bits = bits;
    }
}
