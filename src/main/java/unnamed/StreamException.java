/*
 * IOException for stream failures that carries a mutable retryable flag, which is false until a
 * caller sets it.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {

  public boolean retryable;

  public StreamException(String message) {
    super(message);
  }

  public StreamException(String message, Throwable th) {
    super(message, th);
  }

}
