/*
 * Holds the one callback a result registry keeps for a key, fixed when the entry is made.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** The callback registered for one result key of a ResultRegistry. */
public final class RegistryEntry {
    public final ActivityResultCallback callback;

    public RegistryEntry(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
