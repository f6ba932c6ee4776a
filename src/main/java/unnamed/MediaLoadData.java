/*
 * Immutable description of loaded media: int codes for data type and track type, and the range of
 * media time in milliseconds that the load covers.
 */
package unnamed;

/** The kind of media data a load brought (data type and track type) and its place in the media. */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadData(int dataType, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
