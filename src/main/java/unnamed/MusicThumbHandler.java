/*
 * A Picasso RequestHandler: Picasso asks canHandleRequest for each request and calls load for
 * matching ones off the main thread. load turns the uri's numeric part into an album id, fetches
 * that album's art through the content resolver and wraps the bitmap in a Result.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads album art for "music-thumb:ALBUM_ID" uris (the music widget's album image) from the
 * media store.
 */
public final class MusicThumbHandler extends RequestHandler {
    public final Context context;

    public MusicThumbHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        // For example "music-thumb:42" has scheme music-thumb and scheme-specific part 42; uris
        // with any other scheme, or none, are left to other handlers.
        return request.uri != null && "music-thumb".equals(request.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // A part that is not a number makes parseLong throw NumberFormatException out of load.
        long albumId = Long.parseLong(request.uri.getSchemeSpecificPart());
        Bitmap bitmap;
        // API 29 and later ask the resolver for a 512 by 512 thumbnail of the album's content uri;
        // older versions open the legacy album-art uri and decode it at full size.
        if (Build.VERSION.SDK_INT >= 29) {
            Uri album = ContentUris.withAppendedId(android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId);
            bitmap = context.getContentResolver().loadThumbnail(album, new Size(512, 512), null);
        } else {
            Uri art = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
            try (InputStream in = context.getContentResolver().openInputStream(art)) {
                // A null stream gives no bitmap rather than an error; try-with-resources closes
                // the stream either way.
                bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            }
        }
        // The bitmap is reported as loaded from disk; when none was found, load returns null
        // instead of a Result.
        return bitmap != null ? new Result(bitmap, Picasso.LoadedFrom.DISK) : null;
    }
}
