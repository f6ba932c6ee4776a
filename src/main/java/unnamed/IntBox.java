/*
 * A single mutable int field, so lambdas can update captured state.
 */
package unnamed;

/** A mutable int a lambda writes into (DispatchFunction kind 20: -1 until the first match). */
public final class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
