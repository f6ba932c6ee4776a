/*
 * Wraps one action in a separate Runnable object. run delegates to that action, and any exception
 * it throws reaches the caller.
 */
package unnamed;

/** A callback registered with a CallbackOwner until it runs or is removed (DispatchFunction kind 11). */
public final class PendingCallback implements Runnable {
    public final Runnable action;

    public PendingCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
