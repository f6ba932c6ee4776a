/*
 * Deferred action that clears a held state and then passes a box's current value to an owner
 * computation, returning Unit.
 */
package unnamed;

public final class ClearAndEmitTask implements Supplier2 {
    public final byte kind;
    public final Computation owner;
    public final ValueBox source;
    public final ValueState state;

    public ClearAndEmitTask(Computation owner, ValueBox source, ValueState state, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ValueState state = this.state;
        ValueBox source = this.source;
        Computation owner = this.owner;
        // Both branches do the same work, so the kind byte does not change the result here.
        switch (kind) {
            case 0:
                state.setValue(null);
                // The box's value is read when the task runs, not when it is built, so later
                // writes to the box are seen.
                owner.invoke(source.value);
                return unit;
            default:
                state.setValue(null);
                owner.invoke(source.value);
                return unit;
        }
    }
}
