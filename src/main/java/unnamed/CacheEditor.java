/*
 * Tracks one edit of a CacheEntry and can abort that edit exactly once.
 */
package unnamed;

import java.io.File;

/** An edit in progress on one CacheEntry; abort drops the dirty files and ends the edit. */
public final class CacheEditor {
    public final CacheEntry entry;
    public boolean done;

    public CacheEditor(CacheEntry entry) {
        this.entry = entry;
    }

    public final void abort() {
        if (this.done) {
            // A second abort fails here.
            throw new IllegalStateException("editor already closed");
        }
        // Dirty files are deleted only while this editor still owns the entry; otherwise abort
        // just marks itself done.
        if (this.entry.currentEditor == this) {
            // There is one dirty file for each index of lengths.
            for (int i = 0; i < this.entry.lengths.length; i++) {
                File dirty = this.entry.getDirtyFile(i);
                if (dirty.exists()) {
                    dirty.delete();
                }
            }
            this.entry.currentEditor = null;
        }
        this.done = true;
    }
}
