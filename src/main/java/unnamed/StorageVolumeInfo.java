/*
 * Describes a granted storage folder by its URI, its filesystem path and a File built from that
 * path.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/** A storage folder the user granted through the system picker: its URI and the path behind it. */
public final class StorageVolumeInfo {
    public final Uri uri;
    public final String path;
    public final File root;
    /** True for a tree URI, whose documents can be walked below the root. */
    public final boolean mounted;

    public StorageVolumeInfo(Uri uri, String path, boolean mounted) {
        this.uri = uri;
        this.path = path;
        // root is derived once from path, so path must be non-null, because new File throws on a
        // null path.
        this.root = new File(path);
        this.mounted = mounted;
    }
}
