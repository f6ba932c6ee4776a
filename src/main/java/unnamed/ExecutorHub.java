/*
 * Builds, once per instance, the executors, main dispatcher, retry policy, clock and scheduler for
 * background work. The two executors both come from ColorUtils.newExecutor and differ only in its
 * boolean argument.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.RunnableScheduler;
import androidx.work.impl.DefaultRunnableScheduler;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ExecutorHub {
    public final ExecutorService ioExecutor;
    public final CoroutineDispatcher mainDispatcher;
    public final ExecutorService backgroundExecutor;
    public final RetryPolicy retryPolicy;
    public final TimeSource clock;
    public final RunnableScheduler scheduler;

    public ExecutorHub(Configuration.Builder configuration) {
        ioExecutor = ColorUtils.newExecutor(false);
        // The main-thread dispatcher is resolved here, at construction.
        mainDispatcher = Dispatchers.getMain();
        backgroundExecutor = ColorUtils.newExecutor(true);
        retryPolicy = new RetryPolicy((byte) 2);
        clock = new TimeSource((byte) 6);
        scheduler = new DefaultRunnableScheduler();
    }
}
