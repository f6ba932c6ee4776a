/*
 * TaskImpl.m passes the successful result, and a null return fails the chained task.
 */
package unnamed;

/** Runs after a task succeeds and gives the next task from its value. */
public interface TaskSuccessContinuation {
    TaskImpl continueWith(Object value);
}
