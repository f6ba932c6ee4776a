/*
 * IOException subclass with only a message, told apart by its type.
 */
package unnamed;

import java.io.IOException;

/** A connect failure after which no other route is tried. */
public class FatalConnectException extends IOException {
    public FatalConnectException(String message) {
        super(message);
    }
}
