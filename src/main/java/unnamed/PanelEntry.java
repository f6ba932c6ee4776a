/*
 * Column and row are mutable so a tile can move; copy gives a separate entry with the same id and
 * cell, so moving the copy leaves the original where it was.
 */
package unnamed;

/**
 * A control-panel tile: its control id and the grid cell (column, row) it stands in.
 */
public final class PanelEntry {
    public final String id;
    public int column;
    public int row;

    public PanelEntry(String id, int column, int row) {
        this.id = id;
        this.column = column;
        this.row = row;
    }

    public PanelEntry copy() {
        return new PanelEntry(id, column, row);
    }
}
