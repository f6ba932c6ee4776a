/*
 * Pairs a task with its executor, but equality and hash depend only on task: two keys for the same
 * task with different executors count as one in a set or map. task must not be null, because both
 * methods call it.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A waiting request with the executor it is called on; equal when the request is the same. */
public final class TaskKey {
    public final ActiveTask task;
    public final Executor executor;

    public TaskKey(ActiveTask task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskKey && ((TaskKey) o).task.equals(this.task);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }
}
