/*
 * An IOException that carries a message and the underlying cause of the failed open.
 */
package unnamed;

import java.io.IOException;

/** A data source could not be opened. */
public final class SourceOpenException extends IOException {
    public SourceOpenException(String message, Throwable cause) {
        super(message, cause);
    }
}
