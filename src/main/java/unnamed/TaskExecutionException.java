/*
 * An unchecked wrapper, so a task's exception can be rethrown without a throws clause.
 */
package unnamed;

/** A task failed; the cause is the task's exception. */
public final class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
