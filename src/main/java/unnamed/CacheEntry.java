/*
 * Per-key record for a CacheStore. It tracks the stored lengths for the key, whether the entry is
 * readable, and the editor currently writing it. When the store is file-backed, the clean and
 * temporary file paths are built once in the constructor and the getters return them. Otherwise
 * getCleanFile and getDirtyFile build a file from the store directory and key on each call.
 */
package unnamed;

import java.io.File;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public File[] cleanFiles;
    public File[] dirtyFiles;
    public boolean readable;
    public CacheEditor currentEditor;
    public final CacheStore cache;

    public CacheEntry(final CacheStore cache, final String key) {
        this.cache = cache;
        this.key = key;
        // The value count is 1 when the store's multiValue flag is set and 0 otherwise. It sizes
        // lengths and both file arrays.
        int valueCount = cache.multiValue ? 1 : 0;
        final File dir = cache.directory;
        this.lengths = new long[valueCount];
        if (cache.fileBacked) {
            this.cleanFiles = new File[valueCount];
            this.dirtyFiles = new File[valueCount];
            // Each name is the key, a dot and the index, and the temporary name adds ".tmp". For
            // key "abc" and index 0 this gives "abc.0" and "abc.0.tmp". Resetting to baseLength
            // after each index drops that suffix before the next one is appended.
            StringBuilder builder = new StringBuilder(key);
            builder.append('.');
            int baseLength = builder.length();

            for (int i = 0; i < valueCount; ++i) {
                builder.append(i);
                this.cleanFiles[i] = new File(dir, builder.toString());
                builder.append(".tmp");
                this.dirtyFiles[i] = new File(dir, builder.toString());
                builder.setLength(baseLength);
            }
        }
    }

    public final File getCleanFile(final int index) {
        // When the arrays exist, index must be below the value count or the array access throws.
        final File[] files = this.cleanFiles;
        return files != null ? files[index] : new File(this.cache.directory, HashUtil.appendInt(new StringBuilder(this.key), ".", index));
    }

    public final File getDirtyFile(final int index) {
        final File[] files = this.dirtyFiles;
        return files != null ? files[index] : new File(this.cache.directory, ErrorLogger.joinWithSuffix(new StringBuilder(this.key), ".", index, ".tmp"));
    }

    /**
     * Each length is written after a space, so lengths {5, 12} give " 5 12" and an empty array
     * gives "".
     */
    public final String getLengthsString() {
        StringBuilder builder = new StringBuilder();
        long[] values = this.lengths;
        int i = 0;
        for (int count = values.length; i < count; ++i) {
            long length = values[i];
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
