/*
 * Owns one fresh TaskImpl and completes it; a second call to setResult or setError throws
 * IllegalStateException.
 */
package unnamed;

/** Completes its task: with a result, or with an error. */
public final class TaskSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setError(Exception error) {
        task.setException(error);
    }
}
