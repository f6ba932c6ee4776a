/*
 * Filters a directory listing down to regular files: accept returns File.isFile(), so
 * subdirectories and paths that no longer exist are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Picks the files of a cache directory (kind 0: regular files only, no subdirectories). */
public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
