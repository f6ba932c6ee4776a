/*
 * Small helpers for background execution and for reading futures that have completed.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ThreadUtils {

    public static void runOnBackground(Runnable task) {
        // Hands the task to the shared executor that ListUtil supplies.
        ListUtil.getBackgroundExecutor().execute(task);
    }

    /**
     * Value of a future that has already completed; a failed one throws its ExecutionException.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        // The future is done, so get cannot block for long. An interrupt is remembered, get is
        // retried, and the flag is restored afterwards so callers still see it. A cancelled future
        // throws CancellationException.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
