/*
 * Immutable holder for a single int fixed at construction.
 */
package unnamed;

public final class IntValue {
    public IntValue(int value) {
        this.value = value;
    }
    public final int value;
}
