/*
 * push appends, so the newest value is last in values; unwrap returns a WrappedValue's value and
 * leaves the list untouched.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The slots that changes write values into, last written last.
 */
public final class ValueStack {
    public final ArrayList<Object> values = new ArrayList<>();

    public final void push(Object value) {
        this.values.add(value);
    }

    public final Object unwrap(WrappedValue wrapped) {
        return wrapped.value;
    }
}
