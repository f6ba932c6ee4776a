/*
 * A replaceable holder whose field is volatile, so a value set on one thread is seen by later
 * reads on another thread.
 */
package unnamed;

/** A value that composition reads and that can be replaced (AppOrderStore.produceState gives one). */
public final class ValueState {
    public volatile Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
