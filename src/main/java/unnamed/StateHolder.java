package unnamed;

/**
 * Holds a single StateSource reference.
 */
public final class StateHolder implements StateReference {

    public final StateSource state;

    public StateHolder(StateSource state) { this.state = state; }
}
