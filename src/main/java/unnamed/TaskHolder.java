/*
 * The same shape as TaskHandler, under a different method name.
 */
package unnamed;

/** Work that DispatchRunnable kind 0 runs through execute(). */
public interface TaskHolder {
    void execute();
}
