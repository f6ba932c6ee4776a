/*
 * noMatch never returns normally, so a switch can end its default branch with a call to it.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws when a value matches none of the cases a switch names. */
public final class WhenChecks {
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
