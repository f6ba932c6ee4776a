/*
 * Mutable state of one cache entry. cleanFiles and dirtyFiles pair up by index, which completeEdit
 * relies on when it renames dirty file i over clean file i.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * One entry of an LruDiskCache: its clean and dirty files, the editor that owns it, whether it
 * has been written once (readable), and whether it was marked for removal while edited (zombie).
 */
public final class LruEntry {
    public final List<File> cleanFiles;
    public final List<File> dirtyFiles;
    public ActionHandler currentEditor;
    public boolean readable;
    public boolean zombie;

    public LruEntry(List<File> cleanFiles, List<File> dirtyFiles) {
        this.cleanFiles = cleanFiles;
        this.dirtyFiles = dirtyFiles;
    }
}
