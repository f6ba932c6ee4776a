/*
 * An immutable row and column pair, compared by reference because no equals is defined.
 */
package unnamed;

/** A row and column of a grid; TileLayoutManager starts its position list at 0, 0. */
public final class GridPosition {
    public final int row;
    public final int col;

    public GridPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
