/*
 * An immutable grid place and span with fixed DEFAULT and EMPTY values. toString prints the span
 * and then the origin, so DEFAULT prints as "1x1@-1,-1".
 */
package unnamed;

/**
 * A place on the home grid: origin row and column (-1 when not placed) and the span in columns
 * and rows.
 */
public final class GridCell {
    public static final GridCell DEFAULT = new GridCell(-1, -1, 1, 1);
    /** No place and no span: what a search for a free spot gives when nothing fits. */
    public static final GridCell EMPTY = new GridCell(-1, -1, 0, 0);
    public final int row;
    public final int col;
    public final int cols;
    public final int rows;

    public GridCell(int row, int col, int cols, int rows) {
        this.row = row;
        this.col = col;
        this.cols = cols;
        this.rows = rows;
    }

    public final boolean hasSize() {
        // EMPTY, and any span with a zero or negative side, counts as having no size; the origin
        // is not checked.
        return cols > 0 && rows > 0;
    }

    /** The same origin with another span. */
    public final GridCell of(int cols, int rows) {
        // Returns a new cell, since the fields are final.
        return new GridCell(this.row, this.col, cols, rows);
    }

    @Override
    public final String toString() {
        return cols + "x" + rows + "@" + row + "," + col;
    }
}
