/*
 * Immutable pair of raw lists; the constructor stores the references it is given, so later changes
 * to those lists show through.
 */
package unnamed;

import java.util.List;

/** Snapshot of the changes collected so far: those pending now and those deferred. */
public final class ChangeSet {
    public final List pending;
    public final List deferred;

    public ChangeSet(List pending, List deferred) {
        this.pending = pending;
        this.deferred = deferred;
    }
}
