/*
 * A single call: the callback goes in and a boolean outcome comes out.
 */
package unnamed;

/** Evaluates a callback under the current session policy, keeping the thread's guard state. */
public interface SafeEvaluator {
    boolean evaluateSafely(Callback2 callback);
}
