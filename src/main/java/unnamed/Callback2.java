package unnamed;

/** A callback a session policy evaluates. */
public interface Callback2 {
}
