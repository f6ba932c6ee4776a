/*
 * Runs a list of queued tasks one after another in list order. A RuntimeException from one task is
 * logged and the loop moves on to the next.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Runs, in order, the tasks queued before the main thread was ready.
 */
public final class PendingTasksRunner implements Runnable {
    public final List<Runnable> tasks;
    public final byte kind;

    public PendingTasksRunner(List<Runnable> tasks, byte kind) {
        this.tasks = tasks;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Errors are not caught, so an Error thrown by a task stops the tasks after it.
        for (Runnable task : this.tasks) {
            try {
                task.run();
            } catch (RuntimeException e) {
                // One failing task does not keep the rest of the batch from running.
                Log.e("FileExplorerApp", "Pending task failed", e);
            }
        }
    }
}
