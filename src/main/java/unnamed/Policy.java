/*
 * A two-method contract; what evaluate's boolean result means is up to each implementation.
 */
package unnamed;

/** The policy of an engine session: whether it is done, and how it evaluates a callback. */
public interface Policy {
    boolean isDone();

    boolean evaluate(Callback2 callback);
}
