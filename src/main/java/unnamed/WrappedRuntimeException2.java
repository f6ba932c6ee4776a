/*
 * Unchecked exception passing its message and cause to RuntimeException.
 */
package unnamed;

public final class WrappedRuntimeException2 extends RuntimeException {
    public WrappedRuntimeException2(String str, Throwable th) {
        super(str, th);
    }
}
