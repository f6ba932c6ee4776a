/*
 * A waiter that is resumed through complete, which hands it one value.
 */
package unnamed;

/** A waiter that is resumed once with a value (WaitState.waiter, DispatchFunction kind 4). */
public interface Resumable {
    void complete(Object value);
}
