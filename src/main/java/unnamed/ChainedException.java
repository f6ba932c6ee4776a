/*
 * Unchecked exception, so a failure can be thrown without throws clauses; all three constructors
 * pass straight through to RuntimeException.
 */
package unnamed;

/**
 * Unchecked exception carrying a message, a cause, or both.
 */
public class ChainedException extends RuntimeException {
    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChainedException(Throwable cause) {
        super(cause);
    }
}
