/*
 * A checked exception that carries only a message, with no cause.
 */
package unnamed;

/** A JavaScript engine could not be had or failed. */
public final class JsException extends Exception {
    public JsException(String message) {
        super(message);
    }
}
