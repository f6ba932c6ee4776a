/*
 * Turns a picked uri into a file system path. File uris give their own path, external-storage
 * document or tree uris are mapped by volume, and every other provider gives null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/** Paths of files picked through the storage access framework. */
public final class FileUtil {
    /**
     * The file system path of a file: or external-storage document uri ("primary:Download/a.txt"
     * is under the primary storage, another volume id under /storage/id, "raw:" carries the path
     * itself); null when the uri has no path on disk.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        // Tree uris hold their document id differently from single-document uris, so each kind is
        // read its own way.
        String docId = DocumentsContract.isDocumentUri(context, uri)
                ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        if (docId.startsWith("raw:")) {
            return docId.substring(4);
        }
        int colon = docId.indexOf(':');
        String volume = colon < 0 ? docId : docId.substring(0, colon);
        String relative = colon < 0 ? "" : docId.substring(colon + 1);
        String root = "primary".equalsIgnoreCase(volume)
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume;
        // "primary:Download/a.txt" gives the external storage root plus /Download/a.txt,
        // "ABCD:Music" gives /storage/ABCD/Music, and an id with no colon gives the volume root.
        return relative.isEmpty() ? root : root + "/" + relative;
    }
}
