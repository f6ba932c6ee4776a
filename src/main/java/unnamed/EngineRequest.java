/*
 * Keeps three raw maps (key to session index, index to EngineEntry, key to Result), plus the
 * current entry and whether it was set as forced.
 */
package unnamed;

import java.util.HashMap;

/** Maps keys to session indexes and indexes to sessions, and keeps each key's result. */
public final class EngineRequest {
    public final HashMap keyToIndex = new HashMap();
    public final HashMap entries = new HashMap();
    public final HashMap results = new HashMap();
    public EngineEntry current;
    public boolean forced;

    /** Makes the entry the current session. */
    public void update(EngineEntry entry, boolean forced) {
        this.current = entry;
        this.forced = forced;
    }

    /**
     * Gives null when the key has no result, or when a null was stored for it.
     */
    public Result resultFor(Object key) {
        return (Result) results.get(key);
    }

    /** Drops the key's session and result. */
    public void dispose(Object key) {
        // The index is removed first so the matching session can be found in entries; a key with
        // no index still has its result cleared.
        Object index = keyToIndex.remove(key);
        if (index != null) {
            entries.remove(index);
        }
        results.remove(key);
    }
}
