package unnamed;

/** Makes the ValueStates that composition keeps. */
public final class StateFactory {
    public static ValueState create(Object initialValue) {
        return new ValueState(initialValue);
    }
}
