/*
 * Checked wrapper around a cause, taking its message from cause.toString().
 */
package unnamed;

public final class WrappedCheckedException extends Exception {
  public WrappedCheckedException(Throwable cause) {
    super(cause);
  }
}
