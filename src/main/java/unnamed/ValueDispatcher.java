/*
 * A single method that passes a DispatchedValue on to its observers.
 */
package unnamed;

/** Hands a value on to whoever observes it (DispatchRunnable3 kind 22). */
public interface ValueDispatcher {
    void dispatch(DispatchedValue value);
}
