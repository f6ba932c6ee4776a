package unnamed;

/** Owns the state that effects and lazily created values are bound to. */
public class StateOwner {
}
