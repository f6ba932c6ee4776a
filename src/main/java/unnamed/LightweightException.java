/*
 * A checked exception carrying only a message, with no cause, no suppressed exceptions and no
 * recorded stack trace.
 */
package unnamed;

public final class LightweightException extends Exception {
    public LightweightException(String str) {
        super(str, null, false, false);
    }
}
