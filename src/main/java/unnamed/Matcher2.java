/*
 * Single-method test that returns an int flag telling whether a target matches.
 */
package unnamed;

/** Tells whether a target matches: 1 when it does, 0 when not. */
public interface Matcher2 {
    int matchesTarget(Object target);
}
