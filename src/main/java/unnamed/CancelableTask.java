/*
 * Lets a caller check whether a piece of work is finished and stop it.
 */
package unnamed;

/** Work that can tell whether it is finished and can be cancelled. */
public interface CancelableTask {
    boolean isFinished();

    void cancel();
}
