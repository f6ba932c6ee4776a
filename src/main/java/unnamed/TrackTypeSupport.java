package unnamed;

public final class TrackTypeSupport {
    public static final TrackTypeSupport EMPTY;
    public final TrackList tracks;

    static {
        TrackListBuilder trackListBuilder = TrackList.builder;
        EMPTY = new TrackTypeSupport(TrackSelectionArray.EMPTY);
        String tag = Constants3.TAG;
        Integer.toString(0, 36);
    }

    public TrackTypeSupport(TrackSelectionArray trackSelectionArray) {
        this.tracks = TrackList.build(trackSelectionArray);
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
                break;
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackTypeSupport.class != obj.getClass()) {
            return false;
        }
        return this.tracks.equals(((TrackTypeSupport) obj).tracks);
    }

    public final int hashCode() {
        return this.tracks.hashCode();
    }
}
