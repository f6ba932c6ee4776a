package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs NamedTasks one at a time on its own thread, again after the delay a run returns.
 */
public final class NamedTaskQueue {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public final void schedule(NamedTask task, long delayNanos) {
        this.executor.schedule(() -> {
            Thread thread = Thread.currentThread();
            String previous = thread.getName();
            thread.setName(task.name);
            long next;
            try {
                next = task.execute();
            } finally {
                thread.setName(previous);
            }
            if (next >= 0) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
