/*
 * An abstract task with a fixed name and owning queue; nextRunNanos is its only mutable field, and
 * subclasses supply the work in runOnce.
 */
package unnamed;

/**
 * A background task of an Executors2 runner: runOnce() runs it and returns the delay in
 * nanoseconds before it runs again, or -1 when it is done.
 */
public abstract class TaskRecord {
    public final String name;
    public final QueueOwner queue;
    public long nextRunNanos;

    public TaskRecord(String name, QueueOwner queue) {
        this.name = name;
        this.queue = queue;
    }

    public abstract long runOnce();
}
