/*
 * Exposes clip data, its source and flags, and converts them to a ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContentSource {
    int getFlags();
    ClipData getClip();
    int getSource();

    ContentInfo toContentInfo();
}
