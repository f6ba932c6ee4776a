/*
 * Only holds the cache file; no reading or writing is done here.
 */
package unnamed;

import java.io.File;

/** The file the last crash reporter settings are cached in. */
public final class SettingsCache {
    public final File file;

    public SettingsCache(File file) {
        this.file = file;
    }
}
