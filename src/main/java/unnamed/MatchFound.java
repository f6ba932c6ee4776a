/*
 * Successful match result carrying the value produced, which may be any object, null included.
 */
package unnamed;

/** A ValueCondition matched; value is what the condition gives. */
public final class MatchFound implements MatchResult {
    public final Object value;

    public MatchFound(Object value) {
        this.value = value;
    }
}
