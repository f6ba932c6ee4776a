/*
 * Commits or abandons an edit of a file-backed cache entry. For each value slot, on success the
 * slot's dirty file replaces its clean file; otherwise the dirty file is deleted.
 */
package unnamed;

import java.io.File;

/**
 * A file cache in directory: each entry keeps key.i (clean) and key.i.tmp (dirty) files when
 * fileBacked is set; multiValue gives each entry a value slot.
 */
public final class CacheStore {
    public File directory;
    public boolean multiValue;
    public boolean fileBacked;

    /**
     * Ends the edit of an ActionHandler editor (kind 3) on its entry: a failed edit deletes the
     * entry's dirty files; a successful one makes them the clean files and the entry readable.
     */
    public synchronized void commitEdit(ActionHandler editor, boolean success) {
        CacheEntry entry = (CacheEntry) editor.primary;
        // lengths has one element per value slot, so the loop visits every slot of the entry.
        for (int i = 0; i < entry.lengths.length; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                // The old clean file is deleted first because File.renameTo can fail when the
                // target already exists on some platforms.
                clean.delete();
                dirty.renameTo(clean);
            } else {
                // This branch runs on failure, and also for a successful slot with no dirty file.
                // Deleting a file that does not exist just returns false.
                dirty.delete();
            }
        }
        // Only a successful commit marks the entry readable; a failed commit leaves the flag as it
        // was.
        if (success) {
            entry.readable = true;
        }
    }
}
