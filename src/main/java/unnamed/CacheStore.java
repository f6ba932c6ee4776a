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
}
