/*
 * Wraps an ExecutorService as a plain Executor, passing each command straight to it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** The single background worker that runs crash-report and settings steps in order. */
public final class WorkerExecutor implements Executor {
    public final ExecutorService executor;

    public WorkerExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Ordering and threading are those of the wrapped executor.
        executor.execute(command);
    }
}
