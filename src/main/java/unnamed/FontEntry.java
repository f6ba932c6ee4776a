/*
 * Pairs the location of a font a provider returned with its result code; both are fixed at
 * construction.
 */
package unnamed;

import android.net.Uri;

/** A font a font provider returned: where to open it, and its result code (0 when usable). */
public final class FontEntry {
    public final Uri uri;
    public final int resultCode;

    public FontEntry(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
