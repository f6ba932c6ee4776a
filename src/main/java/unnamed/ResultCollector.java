/*
 * Tracks one load that several requests wait on. The tracker lists the waiting tasks, and when
 * decrementPending brings pending to zero, the shared resource gives up one hold. Both methods
 * synchronize on the collector, so tasks can be removed and deliveries counted from different
 * threads.
 */
package unnamed;

/**
 * One load shared by several requests (DispatchRunnable3 kind 8, TaskDispatcher kind 5): the
 * waiting requests, the loaded resource or the failure, and how many deliveries are pending; the
 * resource is released when the last delivery is done.
 */
public final class ResultCollector {
    /** A loaded resource counted by its users. */
    public static final class SharedResource {
        public final Object value;
        public int acquired;

        public SharedResource(Object value) {
            this.value = value;
        }

        public synchronized void acquire() {
            this.acquired++;
        }

        public synchronized void release() {
            // A release at zero does nothing, so acquired never goes negative.
            if (this.acquired > 0) {
                this.acquired--;
            }
        }
    }

    public final ResourceCallbacks tracker = new ResourceCallbacks();
    public SharedResource resource;
    public int dataSource;
    public Throwable exception;
    public int pending;

    public synchronized void removeTask(ActiveTask task) {
        this.tracker.entries.remove(new TaskKey(task, ImmediateExecutor.INSTANCE));
    }

    public synchronized void decrementPending() {
        this.pending--;
        // Only the step that lands exactly on zero releases. Example: with pending at 2, the first
        // call leaves 1 and the second reaches 0 and releases the resource.
        if (this.pending == 0 && this.resource != null) {
            this.resource.release();
        }
    }
}
