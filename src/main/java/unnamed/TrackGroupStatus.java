/*
 * Immutable snapshot of one track group: per-track support values and selection flags, aligned by
 * index with the group's tracks, plus whether adaptive switching is allowed. The constructor
 * checks that both arrays match the group's track count and keeps copies of them; equals and
 * hashCode compare the group and the array contents, not array identity.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class TrackGroupStatus {
    static {
        String deviceInfo = MediaUtil.DEVICE_DEBUG_INFO;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    public final MediaTrackGroup trackGroup;
    public final boolean adaptiveSupported;
    public final int[] trackSupported;
    public final boolean[] trackSelected;

    /**
     * Equals the group's track count and so also the length of both arrays.
     */
    public final int length;


    public TrackGroupStatus(MediaTrackGroup trackGroup,
                            boolean adaptiveSupported,
                            int[] trackSupported,
                            boolean[] trackSelected
    ) {
        int trackCount = trackGroup.length;
        this.length = trackCount;
        // Throws IllegalArgumentException when either array's length differs from the track count,
        // for example a group of 3 tracks with only 2 selection flags.
        Preconditions.checkArgument(trackCount == trackSupported.length && trackCount == trackSelected.length);
        this.trackGroup = trackGroup;
        // Adaptive support is kept only for groups with more than one track: passing true for a
        // one-track group stores false.
        this.adaptiveSupported = adaptiveSupported && trackCount > 1;
        // Both arrays are copied, so later changes to the caller's arrays do not alter this
        // snapshot.
        this.trackSupported = trackSupported.clone();
        this.trackSelected = trackSelected.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupStatus other = (TrackGroupStatus) obj;
        return adaptiveSupported == other.adaptiveSupported
                && trackGroup.equals(other.trackGroup)
                && Arrays.equals(trackSupported, other.trackSupported)
                && Arrays.equals(trackSelected, other.trackSelected);
    }

    @Override
    public int hashCode() {
        int result = trackGroup.hashCode();
        result = 31 * result + (adaptiveSupported ? 1 : 0);
        result = 31 * result + Arrays.hashCode(trackSupported);
        result = 31 * result + Arrays.hashCode(trackSelected);
        return result;
    }
}
