/*
 * A background job that loads the album-art thumbnail of one file row. It reads the embedded
 * picture with MediaMetadataRetriever, from a document URI or a plain path, and decodes it to a
 * Bitmap. It then posts to the UI thread, where the thumbnail is styled and set only if the view's
 * tag still points at this entry. Failures are logged and leave the row unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.ImageView;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

/**
 * Reads the album art embedded in an audio file (a document when fromDocument) off the main
 * thread and shows it in the row's thumbnail, if the row still shows that entry.
 */
public final class AudioThumbTask implements Runnable {
    public final FileListAdapter adapter;
    public final boolean fromDocument;
    public final FileListEntry entry;
    public final IconViewHolder holder;

    public AudioThumbTask(FileListAdapter adapter, boolean fromDocument, FileListEntry entry, IconViewHolder holder) {
        this.adapter = adapter;
        this.fromDocument = fromDocument;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public void run() {
        Bitmap art = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (fromDocument) {
                // Document entries need their content URI and a Context; plain files are read by
                // absolute path.
                retriever.setDataSource(adapter.activity, entry.getDocumentFile().getUri());
            } else {
                retriever.setDataSource(entry.getFile().getAbsolutePath());
            }
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                art = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Exception e) {
            Log.w("FileListAdapter", "No album art for " + entry.getName() + ": " + e.getMessage());
        } finally {
            try {
                // Released in finally so the retriever is freed even when reading fails; any error
                // from release itself is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // When there is no art, or the file could not be read, nothing is posted and the row keeps
        // its current icon.
        if (art == null) {
            return;
        }
        // Copied into a final local so the UI lambda can capture it.
        final Bitmap thumb = art;
        adapter.activity.runOnUiThread(() -> {
            ImageView thumbView = holder.thumbView;
            // The row may have been rebound to another entry meanwhile
            if (thumbView.getTag(R.id.explorer_resIcon) == entry) {
                // The tag is compared by identity, so only the very same entry object counts as a
                // match.
                FileListAdapter.styleThumb(thumbView, true);
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbView.setImageBitmap(thumb);
            }
        });
    }
}
