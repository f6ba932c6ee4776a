/*
 * Implementations receive the wrapped outcome of a font request when it ends.
 */
package unnamed;

/** Takes a font request's outcome (ResultConsumer kind 0; code -3 when no result came). */
public interface FontResultHost {
    void deliver(ResultWrapper result);
}
