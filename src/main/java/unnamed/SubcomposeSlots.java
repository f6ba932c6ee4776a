/*
 * Holds the attached SlotState and three SessionActionHandlers built with modes 0, 1 and 2, each
 * bound to this object. Callers that need the state use requireState, which rejects use before a
 * state is attached.
 */
package unnamed;

public final class SubcomposeSlots {

    public SlotState state;
    public final StateHolder stateHolder;
    public final SessionActionHandler activeSlots;
    public final SessionActionHandler reusableSlots;
    public final SessionActionHandler prefetchSlots;

    public final SlotState requireState() {
        SlotState s = state;
        if (s != null) {
            return s;
        }
        // With no state attached, the failure is raised through ExceptionThrower with the "not
        // attached" message.
        ExceptionThrower.throwIllegalArgument("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }

    public SubcomposeSlots(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
        this.activeSlots = new SessionActionHandler(this, (byte) 0);
        this.reusableSlots = new SessionActionHandler(this, (byte) 1);
        this.prefetchSlots = new SessionActionHandler(this, (byte) 2);
    }
}
