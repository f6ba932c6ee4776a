/*
 * Supplies one fixed list of closed-caption formats to every elementary stream of a transport
 * stream.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.List;

/** The closed-caption formats that video stream readers of a transport stream expose. */
public final class StreamFactory {
    public final List<Format> closedCaptionFormats;

    public StreamFactory(List<Format> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }

    /** The caption formats for one elementary stream: the configured ones, whatever its descriptors. */
    public List<Format> closedCaptionFormats(TsPayloadReader.EsInfo esInfo) {
        // esInfo is never read, so every stream gets the same list instance, and a change to that
        // list shows for all of them.
        return closedCaptionFormats;
    }
}
