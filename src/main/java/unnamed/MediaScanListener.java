/*
 * Scan-completion listener whose only job is an info log. Kind 0 picks the pasted-file wording and
 * any other value the plain one, so kind 1 logs "Scanned file <path> -> <uri>".
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Logs the end of a media scan: kind 0 after a paste, kind 1 after a single new file. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final byte kind;

    public MediaScanListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("Util", (kind == 0 ? "Scanned pasted file " : "Scanned file ") + path + " -> " + uri);
    }
}
