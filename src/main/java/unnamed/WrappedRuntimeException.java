/*
 * ChainedException subtype with message, message-plus-cause and cause-only constructors, each
 * passed unchanged to the superclass.
 */
package unnamed;

public final class WrappedRuntimeException extends ChainedException {
  private static final long serialVersionUID = 1L;

  public WrappedRuntimeException(String message) {
    super(message);
  }

  public WrappedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrappedRuntimeException(Throwable cause) {
    super(cause);
  }
}
