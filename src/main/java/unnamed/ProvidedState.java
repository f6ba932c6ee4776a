package unnamed;

/** A state given by an InstanceProvider; ProvidedStateWrapper wraps one per read. */
public interface ProvidedState {
}
