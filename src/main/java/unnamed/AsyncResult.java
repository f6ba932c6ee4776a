/*
 * An immutable pair that holds one background call's value and its error, both fixed at
 * construction.
 */
package unnamed;

/** The outcome of one of several background calls: its value or its error. */
public final class AsyncResult {
    public final Object value;
    public final Throwable error;

    public AsyncResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
