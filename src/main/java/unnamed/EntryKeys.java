/*
 * Tracks a WorkSpec by its id string, so specs sharing an id share a key.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

/** Keys under which work specs are tracked. */
public final class EntryKeys {
    public static String keyOf(WorkSpec spec) {
        return spec.id;
    }
}
