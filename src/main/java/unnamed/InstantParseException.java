/*
 * An IllegalArgumentException subtype, so callers catching IllegalArgumentException also catch
 * these parse failures.
 */
package unnamed;

/** Text that could not be parsed as a date-time value. */
public final class InstantParseException extends IllegalArgumentException {
    public InstantParseException(String message) {
        super(message);
    }
}
