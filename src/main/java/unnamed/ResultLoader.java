/*
 * Supplies one result and may throw any checked exception.
 */
package unnamed;

/** Gives a result that may take work to get, or fails (TaskRunnable2 kind 9 hands it on). */
public interface ResultLoader {
    Object getResult() throws Exception;
}
