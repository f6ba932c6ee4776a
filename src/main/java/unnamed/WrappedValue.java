/*
 * An immutable holder of one value as stored in the slot table.
 */
package unnamed;

/**
 * A value stored wrapped in the slot table; value is what it holds.
 */
public final class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
