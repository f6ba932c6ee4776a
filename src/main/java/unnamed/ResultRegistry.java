/*
 * Maps request codes to keys and keys to registered callbacks, and routes an activity result
 * through them. dispatchResult looks up the key, drops it from the launched list and wraps the
 * code and intent in an ActivityResult. It then either calls the callback at once or parks the
 * result in pendingResults for a later registration.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity results by request code (BackgroundTask2 kinds 0 and 1): the key of each request code,
 * the callback of each key, the keys launched and waiting for a result, and results kept for keys
 * whose callback is not registered (yet).
 */
public final class ResultRegistry {
    public final HashMap<Integer, String> keys = new HashMap<>();
    public final HashMap<String, RegistryEntry> entries = new HashMap<>();
    public final ArrayList<String> pendingKeys = new ArrayList<>();
    public final ArrayList<String> pendingRemovals = new ArrayList<>();
    public final HashMap<String, Object> pendingResults = new HashMap<>();

    /** Delivers the result of request requestCode; false when no key has that code. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = this.keys.get(requestCode);
        if (key == null) {
            return false;
        }
        // The key leaves the launched list before delivery, whether or not a callback exists.
        this.pendingKeys.remove(key);
        ActivityResult result = new ActivityResult(resultCode, data);
        RegistryEntry entry = this.entries.get(key);
        if (entry == null || entry.callback == null) {
            this.pendingRemovals.remove(key);
            // put overwrites, so a parked result replaces any earlier one kept under the same key.
            this.pendingResults.put(key, result);
        } else {
            entry.callback.onActivityResult(result);
        }
        return true;
    }
}
