package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules work for the given key and returns a cancellable future.
 */
public interface TaskScheduler {
    public abstract ScheduledFuture schedule(MultiRoleHolder mediaItemLookupKey);

    /** A new queue for NamedTasks (ConnectionFinder schedules its connects on one). */
    default NamedTaskQueue newQueue() {
        return new NamedTaskQueue();
    }
}
