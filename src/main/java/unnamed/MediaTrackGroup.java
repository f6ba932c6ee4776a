/*
 * Immutable pair of a track count and an int track type code for one group.
 */
package unnamed;

/** A group of tracks of one type, as TrackGroupStatus reads it: the track count and the track type. */
public final class MediaTrackGroup {
    public final int length;
    public final int type;

    public MediaTrackGroup(int length, int type) {
        this.length = length;
        this.type = type;
    }
}
