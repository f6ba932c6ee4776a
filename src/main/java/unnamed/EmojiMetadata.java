/*
 * Holds the loaded emoji typeface together with the buffer of its metadata; both are final
 * references assigned as passed, not copied.
 */
package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** The emoji font and its emoji metadata bytes (MetadataParser.parse); built by DispatchRunnable kind 22. */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
