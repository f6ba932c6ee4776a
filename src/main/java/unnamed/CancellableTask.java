/*
 * A single-method interface for stopping a task before it completes.
 */
package unnamed;

/** A task that can be stopped before it finishes. */
public interface CancellableTask {
    void abort();
}
