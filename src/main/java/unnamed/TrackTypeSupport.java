/*
 * Immutable snapshot of TrackGroupStatus entries that answers whether a group of a given type has
 * a selected track. Equality and hash come from the copied list alone, and EMPTY is a shared
 * instance with no groups.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.List;

public final class TrackTypeSupport {
    public static final TrackTypeSupport EMPTY;
    public final ImmutableList tracks;

    static {
        UnmodifiableListIterator trackListBuilder = ImmutableList.of().listIterator();
        EMPTY = new TrackTypeSupport(ImmutableList.of());
        String tag = Constants3.TAG;
        Integer.toString(0, 36);
    }

    public TrackTypeSupport(List trackSelectionArray) {
        // ImmutableList.copyOf copies the input, so later changes to the caller's list do not
        // affect this object. It throws on null elements.
        this.tracks = ImmutableList.copyOf(trackSelectionArray);
    }

    public final boolean hasTrackOfType(int trackType) {
        for (int index = 0; index < this.tracks.size(); index++) {
            TrackGroupStatus trackGroupStatus = (TrackGroupStatus) this.tracks.get(index);
            // Only groups with at least one selected track count.
            for (boolean selected : trackGroupStatus.trackSelected) {
                if (!selected) {
                    continue;
                }
                if (trackGroupStatus.trackGroup.type == trackType) {
                    return true;
                }
                // Only the first selected flag leads to a type check. For example, flags [false,
                // true] with group type 2 return true for trackType 2, and for trackType 1 the
                // loop moves on to the next group.
                break;
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so instances of other classes never compare equal.
        if (obj == null || TrackTypeSupport.class != obj.getClass()) {
            return false;
        }
        return this.tracks.equals(((TrackTypeSupport) obj).tracks);
    }

    public final int hashCode() {
        return this.tracks.hashCode();
    }
}
