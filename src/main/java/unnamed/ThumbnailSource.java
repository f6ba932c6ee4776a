/*
 * The caller owns the returned Cursor and must close it when done.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the thumbnail rows of a media item by its uri (TypedHolder2 for videos). */
public interface ThumbnailSource {
    Cursor queryThumbnail(Uri uri);
}
