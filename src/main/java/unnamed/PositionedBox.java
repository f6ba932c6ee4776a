/*
 * An immutable holder of a single packed long offset, set once by the constructor.
 */
package unnamed;

/** A child's packed offset inside its parent (DispatchFunction kind 8). */
public final class PositionedBox {
    public final long offset;

    public PositionedBox(long offset) {
        this.offset = offset;
    }
}
