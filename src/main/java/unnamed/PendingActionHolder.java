/*
 * A single public field that callers fill, run and reset to null.
 */
package unnamed;

/** Holds an action waiting to run; DispatchRunnable kind 12 runs it and then clears it. */
public class PendingActionHolder {
    public Runnable pendingAction;
}
