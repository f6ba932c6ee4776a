/*
 * schedule wraps each run in the same renaming step NamedRunnable uses, then feeds the delay the
 * run returned back into schedule. A task therefore repeats, one pending run at a time, until
 * execute returns a negative value.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs NamedTasks on a shared pool of background threads, each after its delay and again after
 * the delay a run returns; idle threads end after a minute.
 */
public final class NamedTaskQueue {
    /**
     * One static pool, shared by every queue instance.
     */
    public static final ScheduledThreadPoolExecutor executor = createExecutor();

    private static ScheduledThreadPoolExecutor createExecutor() {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(4);
        pool.setKeepAliveTime(60L, TimeUnit.SECONDS);
        // Core threads may time out too, so the up to 4 threads exist only while work is queued.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public final void schedule(NamedTask task, long delayNanos) {
        executor.schedule(() -> {
            Thread thread = Thread.currentThread();
            String previous = thread.getName();
            thread.setName(task.name);
            long next;
            try {
                next = task.execute();
            } finally {
                thread.setName(previous);
            }
            // 0 reschedules at once and -1 stops; if execute throws, nothing is rescheduled, since
            // the finally only restores the name.
            if (next >= 0) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
