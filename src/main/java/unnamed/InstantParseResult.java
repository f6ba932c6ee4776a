/*
 * A single-method interface. Each implementation decides whether toInstant returns or throws.
 */
package unnamed;

/** The outcome of parsing an instant: toInstant gives it, or throws when the text was not one. */
public interface InstantParseResult {
    java.time.Instant toInstant();
}
