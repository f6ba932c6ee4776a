/*
 * TaskImpl.continueWith passes the whole finished task, whether it failed or not.
 */
package unnamed;

/** Runs after a task finishes and maps the finished task to a value. */
public interface TaskContinuation {
    Object then(TaskImpl task);
}
