/*
 * Checked exception base whose message-taking constructors reject an empty detail message through
 * AppState.requireNotEmpty, while the int-flag overloads and the no-argument constructor skip that
 * check.
 */
package unnamed;

public abstract class ValidationException extends Exception {
    public ValidationException(String message) {
        super(AppState.requireNotEmpty(message, "Detail message must not be empty"));
    }

    public ValidationException(String message, Throwable cause) {
        super(AppState.requireNotEmpty(message, "Detail message must not be empty"), cause);
    }

    /**
     * Leaves the message null.
     */
    public ValidationException() {
    }

    // The int parameter selects the variant without the message check
    public ValidationException(String message, int flag) {
        super(message);
    }

    public ValidationException(String message, Throwable cause, int flag) {
        super(message, cause);
    }
}
