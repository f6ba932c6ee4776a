/*
 * Returns the current value of state each time it is invoked; kind is stored, but every kind reads
 * the same way.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads a state when invoked (kind 5: the latest content block of a lazy grid). */
public final class StateReadLambda implements Function0<Object> {
    public final ValueState state;
    public final byte kind;

    public StateReadLambda(ValueState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
