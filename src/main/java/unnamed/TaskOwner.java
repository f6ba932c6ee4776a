/*
 * A mutable slot holding at most one Cancellable.
 */
package unnamed;

/** Owns the task still pending for a wait; DispatchFunction kind 4 cancels and clears it. */
public final class TaskOwner {
    public Cancellable pendingTask;
}
