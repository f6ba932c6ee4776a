package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules work for the given key and returns a cancellable future.
 */
public interface TaskScheduler {
    public abstract ScheduledFuture schedule(MultiRoleHolder mediaItemLookupKey);

    /** A new queue whose NamedTasks run one at a time (ConnectionFinder schedules its connects on one). */
    default NamedTaskQueue newQueue() {
        return new NamedTaskQueue();
    }
}
