/*
 * An immutable wrapper that carries a packed two-axis offset as one object.
 */
package unnamed;

/** An x/y offset packed into one long: x in the high 32 bits, y in the low 32 bits. */
public final class OffsetHolder {
    public final long packed;

    public OffsetHolder(long packed) {
        this.packed = packed;
    }
}
