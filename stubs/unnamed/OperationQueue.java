// Stand-in for Firebase Messaging's topic subscriber queue (firebase is not served): operations
// queue with a task each; with no push server, flush fails each task with SERVICE_NOT_AVAILABLE.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class OperationQueue {
    public final ArrayList<QueuedOperation> pending = new ArrayList<>();
    public final ArrayList<TaskImpl> tasks = new ArrayList<>();

    public final synchronized TaskImpl enqueue(QueuedOperation operation) {
        TaskImpl task = new TaskImpl();
        this.pending.add(operation);
        this.tasks.add(task);
        return task;
    }

    public final void flush() {
        ArrayList<TaskImpl> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(this.tasks);
            this.pending.clear();
            this.tasks.clear();
        }
        for (TaskImpl task : waiting) {
            task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }
}
