/*
 * length is taken from formats at construction, and the array is kept by reference. A null array
 * throws NullPointerException here.
 */
package unnamed;

/** A group of tracks (formats) of one media stream; length is their number. */
public final class TrackGroupData {
    public final Object[] formats;
    public final int length;

    public TrackGroupData(Object[] formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
