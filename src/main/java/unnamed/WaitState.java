/*
 * Mutable holder with one unsynchronized field, which its user reads and then clears.
 */
package unnamed;

/** The waiter of one wait, resumed once and then cleared (DispatchFunction kind 4). */
public final class WaitState {
    public Resumable waiter;
}
