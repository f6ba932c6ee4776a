/*
 * As an IOException, it passes through I/O signatures, and the cause keeps the underlying error.
 */
package unnamed;

import java.io.IOException;

/** The error that stopped a data source. */
public final class SourceErrorException extends IOException {
    public SourceErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
