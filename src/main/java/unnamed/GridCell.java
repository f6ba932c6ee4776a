package unnamed;

/**
 * A place on the home grid: origin row and column (-1 when not placed) and the span in columns
 * and rows.
 */
public final class GridCell {
    public static final GridCell DEFAULT = new GridCell(-1, -1, 1, 1);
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

    /** The same origin with another span. */
    public final GridCell of(int cols, int rows) {
        return new GridCell(this.row, this.col, cols, rows);
    }

    @Override
    public final String toString() {
        return cols + "x" + rows + "@" + row + "," + col;
    }
}
