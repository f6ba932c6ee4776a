/*
 * Builds thread pools whose core and maximum sizes match, so extra tasks wait in an unbounded
 * queue instead of adding threads; shared is one 4-thread pool of this kind, used by
 * execute(Runnable).
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Background executors: fixed-size pools whose idle threads end, and one shared pool. */
public final class ExecutorFactory {
    public static final ThreadPoolExecutor shared = create(4, null);

    /** A pool of the given size; idle threads end after 30 s. A null factory names no threads. */
    public static ThreadPoolExecutor create(int threads, ThreadFactory factory) {
        ThreadPoolExecutor executor = factory != null
                ? new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory)
                : new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Lets even core threads end after 30 idle seconds, so an unused pool holds no threads;
        // the next task starts one again.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void execute(ThreadPoolExecutor executor, Runnable task) {
        // A shut-down executor hands the task to its rejection handler; executeSafely checks the
        // executor's state first instead.
        executor.execute(task);
    }

    /** Queues the task unless the executor is shut down or terminated; then it is dropped. */
    public static void executeSafely(ThreadPoolExecutor executor, Runnable task) {
        if (!executor.isShutdown() && !executor.isTerminated()) {
            executor.execute(task);
        }
    }

    /** Runs the task on the shared background pool. */
    public static void execute(Runnable task) {
        shared.execute(task);
    }
}
