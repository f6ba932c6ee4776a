/*
 * Opens a content URI through the content resolver and maps the whole file into memory read-only,
 * returning null when the URI cannot be opened.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a font file into memory. */
public final class FontFileUtils {

    /** The file at uri mapped read-only, or null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Both the descriptor and the stream are closed on return; a mapped buffer stays valid
        // after its channel closes, so the returned buffer can still be read.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // A file that cannot be found or mapped comes back as null rather than as an
            // exception.
            return null;
        }
    }
}
