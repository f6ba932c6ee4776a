/*
 * A Function0 whose result depends on kind. Kind 14 toggles the Boolean held in target and returns
 * Unit; every other kind returns target unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a state lazily: kind 1 gives a lazy grid's ScrollableListState (AppOrderStore); kind 14
 * flips a boolean ValueState (the widget gallery's search toggle).
 */
public final class StateLambda implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public StateLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 14) {
            ValueState state = (ValueState) target;
            // Needs the state to hold a Boolean: another type fails the cast, and null fails when
            // unboxed.
            state.setValue(!(Boolean) state.getValue());
            return kotlin.Unit.INSTANCE;
        }
        return target;
    }
}
