/*
 * supports gives one flag set per track of group, in the same order as group.formats.
 */
package unnamed;

import java.util.List;

/** Makes one candidate per track of a group for the renderer at rendererIndex, given each track's support flags. */
public interface TrackInfoFactory {
    List createSequence(int rendererIndex, TrackGroupData group, int[] supports);
}
