/*
 * Wraps values in ValueState and, through the composer's remembered slot, keeps one state per call
 * site.
 */
package unnamed;

/** Makes the ValueStates that composition keeps. */
public final class StateFactory {
    public static ValueState create(Object initialValue) {
        return new ValueState(initialValue);
    }

    /** The state remembered at this call site, set to value on every composition. */
    public static ValueState rememberUpdated(Object value, Composer composer) {
        Object remembered = composer.rememberedValue();
        // EMPTY means the slot is new; only then is a state created and stored.
        if (remembered == ComposerConstants.EMPTY) {
            remembered = create(value);
            composer.updateRememberedValue(remembered);
        }
        ValueState state = (ValueState) remembered;
        // Set on every call, including the first, when the state already holds value.
        state.setValue(value);
        return state;
    }
}
