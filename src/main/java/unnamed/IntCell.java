/*
 * Wraps one mutable int so every captured reference shares one counter.
 */
package unnamed;

/** A mutable int, shared by the lambdas that read and move it. */
public final class IntCell {
    public int value;

    public IntCell(int value) {
        this.value = value;
    }
}
