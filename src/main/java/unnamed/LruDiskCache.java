/*
 * Commits or discards one edit. completeEdit is synchronized on the cache and walks the entry's
 * dirty files by index. On success it renames each dirty file that exists over the clean file at
 * the same index; anything else is deleted. The entry is always released from its editor.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.internal.io.FileSystem;

/**
 * The file cache an ActionHandler editor (kind 2) writes into: each entry's dirty files become
 * its clean files when an edit commits, and are deleted when it aborts.
 */
public final class LruDiskCache {
    public final FileSystem fileSystem;
    public boolean closed;

    public LruDiskCache(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public synchronized void completeEdit(ActionHandler editor, boolean success) {
        // editor.primary must hold the LruEntry being edited; any other object fails the cast.
        LruEntry entry = (LruEntry) editor.primary;
        try {
            for (int i = 0; i < entry.dirtyFiles.size(); i++) {
                File dirty = entry.dirtyFiles.get(i);
                // Even on success, a dirty file that was never written is deleted rather than
                // renamed, so its clean file keeps its old contents.
                if (success && fileSystem.exists(dirty)) {
                    File clean = entry.cleanFiles.get(i);
                    fileSystem.rename(dirty, clean);
                } else {
                    fileSystem.delete(dirty);
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, and files after the failing index are left as
            // they are.
            throw new UncheckedIOException(e);
        } finally {
            // This runs in finally, so the entry stops naming this editor even when an I/O error
            // escapes.
            entry.currentEditor = null;
        }
        // readable is set only after a full successful pass; an abort or an exception leaves its
        // previous value.
        if (success) {
            entry.readable = true;
        }
    }
}
