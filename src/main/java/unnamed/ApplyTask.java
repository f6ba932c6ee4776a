/*
 * A single-method contract: apply does the pending work and returns its Result.
 */
package unnamed;

/** Applies pending work and gives its result. */
public interface ApplyTask {
    Result apply();
}
