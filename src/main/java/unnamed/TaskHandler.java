/*
 * A single no-argument method with no result and no checked exception.
 */
package unnamed;

/** Work that DispatchRunnable runs through handle(). */
public interface TaskHandler {
    void handle();
}
