/*
 * An immutable value object. It bundles where a track sits (renderer index, group, index in the
 * group) with the parameters and support data it is judged by.
 */
package unnamed;

/** One track of a group as a selection candidate: where it is, its support flags and the checks it is judged by. */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroupData group;
    /**
     * Indexes group.formats, so it must be below group.length.
     */
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int support;
    public final boolean flag;
    public final FormatSupportCheck supportCheck;

    public TrackCandidate(int rendererIndex, TrackGroupData group, int trackIndex, SelectionParameters parameters, int support, boolean flag, FormatSupportCheck supportCheck) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.flag = flag;
        this.supportCheck = supportCheck;
    }
}
