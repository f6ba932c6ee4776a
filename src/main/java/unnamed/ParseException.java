/*
 * A checked exception, so callers of the parser must catch or declare it; it keeps only a message.
 */
package unnamed;

/**
 * Thrown by the expression parser of TaggedHolder when the text is not a valid expression.
 */
public final class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
