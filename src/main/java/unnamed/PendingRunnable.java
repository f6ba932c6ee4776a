/*
 * A thin wrapper: run calls the wrapped task directly, on whatever thread runs this object.
 */
package unnamed;

/** A task posted on a DelayedTaskHost's handler; running it runs the wrapped task. */
public final class PendingRunnable implements Runnable {
    public final Runnable task;

    public PendingRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
