/*
 * Finds the user-granted backup folder among the app's persisted URI grants, matching it by name.
 */
package unnamed;

import android.app.Activity;
import android.content.UriPermission;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * The backup folder as the user granted it through the folder picker (API 30 and later): the
 * persisted tree whose last path segment is the backup folder's name.
 */
public final class BackupStorage {

    /** The granted backup folder, or null when it was never granted or is gone. */
    public static DocumentFile getBackupFolder(Activity activity) {
        String name = FileUtils.getBackupFolder(activity).getName();
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            // Grants without write permission, and URIs without a path, are skipped, since the
            // backup has to be written.
            if (!permission.isWritePermission() || uri.getPath() == null) {
                continue;
            }
            String segment = new File(uri.getPath()).getName();
            // The last segment of a tree URI has the form volume:path, so the text after the first
            // colon is compared. With no colon, indexOf gives -1 and the whole segment is used.
            if (segment.substring(segment.indexOf(':') + 1).equals(name)) {
                DocumentFile folder = DocumentFile.fromTreeUri(activity, uri);
                // A grant can outlive its folder, so the folder's existence is checked before
                // returning it; if it is gone, the search goes on.
                if (folder != null && folder.exists()) {
                    return folder;
                }
            }
        }
        return null;
    }
}
