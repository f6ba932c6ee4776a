/*
 * Tracks futures that have not finished in a synchronized set, so threads can add and remove them
 * concurrently.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The futures still pending; a future is dropped once it has finished. */
public final class FutureRegistry {
    public final Set<ResultFuture> pending = Collections.synchronizedSet(new HashSet<>());

    /**
     * Returns false when the future was already removed or never added.
     */
    public boolean remove(ResultFuture future) {
        return this.pending.remove(future);
    }
}
