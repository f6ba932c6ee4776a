/*
 * In TaskImpl, getException is null whenever isSuccessful is true.
 */
package unnamed;

/**
 * Outcome of a finished background task.
 */
public interface TaskResult {
    boolean isSuccessful();

    Exception getException();
}
