/*
 * Receives either the value or the failure of a listenable future.
 */
package unnamed;

/**
 * Told the outcome of a listenable future: its value, or its failure (for an ExecutionException,
 * the cause).
 */
public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
