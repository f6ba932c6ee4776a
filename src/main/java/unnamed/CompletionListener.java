/*
 * A single callback taking a boolean success flag, with no error detail passed.
 */
package unnamed;

/** Told that a background job finished, and whether it did what it was asked. */
public interface CompletionListener {
    void onFinished(boolean result);
}
