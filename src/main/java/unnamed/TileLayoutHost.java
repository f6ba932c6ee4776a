/*
 * Called with the column count the tile now covers, so the tile can lay itself out again.
 */
package unnamed;

/** A panel tile that adapts its layout to the number of grid columns it spans. */
public interface TileLayoutHost {
    void applySpan(int span);
}
