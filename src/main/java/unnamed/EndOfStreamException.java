/*
 * A checked IOException with a fixed message, raised when a read runs past the end of its input.
 */
package unnamed;

import java.io.IOException;

/** Thrown by a byte reader asked for more bytes than its input holds. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of the input");
    }
}
