/*
 * matches tests a state, and value gives what a listener receives when the test matches.
 */
package unnamed;

/** A test on a state value, and the value a listener gets when it matches. */
public interface ValueCondition {
    boolean matches(Object state);

    Object value();
}
