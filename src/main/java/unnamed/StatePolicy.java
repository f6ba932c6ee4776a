/*
 * A single policy instance compares with Objects.equals: two nulls match, and otherwise
 * a.equals(b) decides.
 */
package unnamed;

import java.util.Objects;

/** Decides whether a new state value counts as the old one; STANDARD compares with equals. */
public final class StatePolicy {
    public static final StatePolicy STANDARD = new StatePolicy();

    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
