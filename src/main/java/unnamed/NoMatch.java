/*
 * A stateless singleton; compare against INSTANCE, since the constructor is private.
 */
package unnamed;

/** A ValueCondition did not match. */
public final class NoMatch implements MatchResult {
    public static final NoMatch INSTANCE = new NoMatch();

    private NoMatch() {
    }
}
