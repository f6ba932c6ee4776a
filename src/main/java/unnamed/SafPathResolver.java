/*
 * Maps an external-storage provider URI to a file path. The document or tree id is split at its
 * first colon into a volume id and a relative path. The volume is resolved to a root directory and
 * the relative part is appended. Any other authority, any other URI shape, or an unknown volume
 * gives null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * File path behind an external-storage document or tree URI, whose document id is
 * "volume:relative/path" ("primary" for the built-in storage).
 */
public final class SafPathResolver {
    /** The absolute path, or null when the URI is not of external storage or its volume is unknown. */
    public static String resolve(Context context, Uri uri) {
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String docId;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            docId = DocumentsContract.getDocumentId(uri);
        } else if (DocumentsContract.isTreeUri(uri)) {
            docId = DocumentsContract.getTreeDocumentId(uri);
        } else {
            return null;
        }
        // For example, "primary:DCIM/Camera" splits into "primary" and "DCIM/Camera"; an id with
        // no colon is taken as a whole volume with an empty relative path.
        int colon = docId.indexOf(':');
        String volumeId = colon < 0 ? docId : docId.substring(0, colon);
        String relative = colon < 0 ? "" : docId.substring(colon + 1);
        File root = volumeRoot(context, volumeId);
        if (root == null) {
            return null;
        }
        // An empty relative part returns the volume root itself, not a File built with an empty
        // child.
        return relative.isEmpty() ? root.getAbsolutePath() : new File(root, relative).getAbsolutePath();
    }

    public static File volumeRoot(Context context, String volumeId) {
        // The comparison ignores case, so "PRIMARY" also maps to the built-in storage.
        if ("primary".equalsIgnoreCase(volumeId)) {
            return Environment.getExternalStorageDirectory();
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager != null) {
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                if (volumeId.equals(volume.getUuid())) {
                    // Before API 30, or when the volume reports no directory, the path is built as
                    // /storage/ followed by the volume id.
                    if (Build.VERSION.SDK_INT >= 30 && volume.getDirectory() != null) {
                        return volume.getDirectory();
                    }
                    return new File("/storage/" + volumeId);
                }
            }
        }
        return null;
    }
}
