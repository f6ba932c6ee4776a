/*
 * Immutable box around one value of any type; null is accepted.
 */
package unnamed;

/** A value posted to a ValueDispatcher. */
public final class DispatchedValue {
    public final Object value;

    public DispatchedValue(Object value) {
        this.value = value;
    }
}
