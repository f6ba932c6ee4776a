/*
 * Holds a background task's single outcome behind one lock and chains tasks together. setResult or
 * setException marks the task complete under the lock, copies and clears the waiting listeners,
 * and then calls them outside the lock, so a listener may add listeners or complete other tasks. c
 * either registers a listener or, when the task is already complete, calls it at once on the
 * caller's thread. whenAll, m, thenOnSuccess and continueWith each build a fresh TaskImpl and
 * complete it from a listener on this task; that is how results and failures flow down a chain.
 */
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
    /**
     * Once complete, either exception or result holds the outcome. A null result still counts as
     * success, because isSuccessful checks only complete, canceled and exception.
     */
    public Exception exception;
    public Object result;

    /** A task that has already failed with e. */
    public static TaskImpl forException(Exception e) {
        TaskImpl task = new TaskImpl();
        task.setException(e);
        return task;
    }

    /** A task that has already succeeded with result. */
    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    public final void setResult(Object value) {
        ArrayList<TaskCompletionListener> waiting;
        synchronized (lock) {
            if (complete) {
                // A task completes only once: a second setResult or setException throws
                // IllegalStateException, so code racing to complete the same task must expect it.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            // Copying and then clearing under the lock hands each waiting listener over exactly
            // once. A listener added after this point sees complete and is run directly by c.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run on the completing thread, outside the lock, in the order they were added.
        for (TaskCompletionListener listener : waiting) {
            listener.onTopicResult(this);
        }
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
        // Same hand-off as setResult; these listeners then see isSuccessful false and can read the
        // exception.
        for (TaskCompletionListener listener : waiting) {
            listener.onTopicResult(this);
        }
    }

    /**
     * whenAll: a task that succeeds with null once every task in tasks has finished, or fails with
     * the first failure seen when all have finished.
     */
    public static TaskImpl whenAll(java.util.List<TaskImpl> tasks) {
        TaskImpl all = new TaskImpl();
        // An empty list completes at once with null, because no listener would ever count down.
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        // left counts the tasks not yet finished; failure keeps only the first failure, because
        // compareAndSet ignores later ones.
        java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(tasks.size());
        java.util.concurrent.atomic.AtomicReference<Exception> failure = new java.util.concurrent.atomic.AtomicReference<>();
        for (TaskImpl task : tasks) {
            task.c(finished -> {
                if (!finished.isSuccessful()) {
                    Exception e = finished.getException();
                    // A task that failed without an exception can only have canceled set, so it is
                    // reported as a CancellationException.
                    failure.compareAndSet(null, e != null ? e : new java.util.concurrent.CancellationException("Task was cancelled"));
                }
                // Only the listener that brings left to zero completes all, so all completes once.
                // Example: with three tasks where the second fails with e, all waits for the third
                // and then fails with e. If every task has already finished, all completes before
                // whenAll returns.
                if (left.decrementAndGet() == 0) {
                    if (failure.get() != null) {
                        all.setException(failure.get());
                    } else {
                        all.setResult(null);
                    }
                }
            });
        }
        return all;
    }

    /** Adds a completion listener that is told on the executor. */
    public final TaskImpl addListener(java.util.concurrent.Executor executor, TaskCompletionListener listener) {
        // The listener added here only schedules the call, and the executor picks the thread. The
        // return value is this task, not a new one.
        return c(finished -> executor.execute(() -> listener.onTopicResult(finished)));
    }

    /** Adds a completion listener (addOnCompleteListener). */
    public final TaskImpl c(TaskCompletionListener listener) {
        // Checking complete and adding under the same lock closes the gap with setResult: a
        // listener is either in the list copied there or sees complete here, so none is lost.
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Reached only when the task has already finished; the listener runs on the caller's
        // thread, outside the lock.
        listener.onTopicResult(this);
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A task that has not finished yet reports false, the same answer a failed task gives.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * onSuccessTask: once this task succeeds, continuation makes the next task from its result and
     * the returned task ends as that one does; a failure of either is passed on.
     */
    public final TaskImpl m(TaskSuccessContinuation continuation) {
        // next is completed from a listener on this task, so it stays pending until this task
        // finishes.
        TaskImpl next = new TaskImpl();
        c(finished -> {
            if (!finished.isSuccessful()) {
                Exception failure = finished.getException();
                // A failure skips the continuation and passes the same exception on, or a
                // CancellationException when there is none.
                next.setException(failure != null ? failure : new java.util.concurrent.CancellationException("Task was cancelled"));
                return;
            }
            TaskImpl produced;
            try {
                // Reached only after success, so this.result is the value setResult stored. The
                // continuation runs on the thread that completed this task, or on the caller's
                // thread if the task had already finished.
                produced = continuation.continueWith(this.result);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            // A null task from the continuation fails next with NullPointerException, instead of
            // letting produced.c throw inside the listener.
            if (produced == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Example: this task succeeds with 5 and the continuation returns a task that later
            // succeeds with "x"; next then succeeds with "x".
            produced.c(done -> {
                if (done.isSuccessful()) {
                    next.setResult(produced.result);
                } else {
                    Exception failure = done.getException();
                    next.setException(failure != null ? failure : new java.util.concurrent.CancellationException("Task was cancelled"));
                }
            });
        });
        return next;
    }

    /** onSuccessTask with the continuation run on executor. */
    public final TaskImpl thenOnSuccess(java.util.concurrent.Executor executor, TaskSuccessContinuation continuation) {
        // Builds on m: the continuation handed to m returns a placeholder task, produced, at once,
        // and the real continuation runs later on executor; m then follows produced.
        return m(value -> {
            TaskImpl produced = new TaskImpl();
            executor.execute(() -> {
                try {
                    TaskImpl next = continuation.continueWith(value);
                    // A null return makes next.c throw NullPointerException; that, like any
                    // exception from the continuation, is caught below and fails produced.
                    next.c(done -> {
                        if (done.isSuccessful()) {
                            produced.setResult(next.result);
                        } else {
                            Exception failure = done.getException();
                            produced.setException(failure != null ? failure : new java.util.concurrent.CancellationException("Task was cancelled"));
                        }
                    });
                } catch (Exception e) {
                    produced.setException(e);
                }
            });
            return produced;
        });
    }

    /** continueWith: once this task finishes, continuation runs on executor and its value ends the returned task. */
    public final TaskImpl continueWith(java.util.concurrent.Executor executor, TaskContinuation continuation) {
        TaskImpl next = new TaskImpl();
        // Runs whether this task succeeded or failed, and the continuation inspects the task
        // itself. Its return value, null included, becomes next's result, and an exception it
        // throws becomes next's failure.
        c(finished -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }
}
