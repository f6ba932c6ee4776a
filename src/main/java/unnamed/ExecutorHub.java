package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Bundles executors and scheduling helpers; the configuration argument is not read.
 */
public final class ExecutorHub {
    public final ExecutorService ioExecutor;
    public final TaskDispatcher mainDispatcher;
    public final ExecutorService backgroundExecutor;
    public final RetryPolicy retryPolicy;
    public final TimeSource clock;
    public final TaskScheduler scheduler;

    public ExecutorHub(HubConfig configuration) {
        // false gives the io executor and true the background one; passing the wrong flag swaps
        // their roles.
        ioExecutor = ColorUtils.newExecutor(false);
        mainDispatcher = DispatcherRegistry.main;
        backgroundExecutor = ColorUtils.newExecutor(true);
        retryPolicy = new RetryPolicy((byte) 2);
        clock = new TimeSource((byte) 6);
        scheduler = new TaskScheduler((byte) 27);
    }
}
