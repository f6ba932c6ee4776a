package unnamed;

import java.util.ArrayList;

/**
 * A background task's outcome, set once: a result or an exception. Completion listeners added
 * before it finishes are told when it does; those added later are told at once.
 */
public final class TaskImpl implements TaskResult {
    public final Object lock = new Object();
    public final ArrayList<TaskCompletionListener> listeners = new ArrayList<>();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;

    /** A task that has already failed with e. */
    public static TaskImpl forException(Exception e) {
        TaskImpl task = new TaskImpl();
        task.setException(e);
        return task;
    }

    public final void setException(Exception e) {
        ArrayList<TaskCompletionListener> waiting;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskCompletionListener listener : waiting) {
            listener.onTopicResult(this);
        }
    }

    /** Adds a completion listener (addOnCompleteListener). */
    public final TaskImpl c(TaskCompletionListener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onTopicResult(this);
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
