/*
 * Builds thread pools whose core and maximum sizes are equal.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Fixed-size thread pools for background work. */
public final class ThreadPools {

    /** A pool of the given number of threads with an unbounded queue; the default thread factory when factory is null. */
    public static ThreadPoolExecutor create(int threads, ThreadFactory factory) {
        // With an unbounded queue, the pool never grows past threads and never rejects work for
        // being full. Keep-alive 0 has no effect because core threads do not time out by default.
        // A threads value of 0 or less throws IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        if (factory != null) {
            executor.setThreadFactory(factory);
        }
        return executor;
    }
}
