/*
 * Computes home-grid geometry in pixels from the display and a column and row count, and maps
 * between pixels, cells and slot numbers. The constructor reads the density and
 * ColorUtils.getGridSize, then measures against the full screen. Callers call measure again once
 * the page has its real size, and every derived field reflects only the last measure. cellAt,
 * startsAt and blockRect all step by width + gap, so they agree with each other. The fields are
 * public and mutable: changing columns or rows without calling measure leaves width and height
 * stale.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Geometry of a home grid: its columns and rows, the size of one cell in pixels, and the icon and
 * label measures inside a cell. The cell size starts from the screen and is set again by measure
 * once the page has its real size.
 */
public final class CellSize {
    /** Narrowest cell a column may get, in dp. */
    public static final int MIN_CELL_DP = 72;
    /** Largest icon, in dp. */
    public static final int MAX_ICON_DP = 64;

    public final float density;
    public final float scaledDensity;
    public int columns;
    public int rows;
    /** A base cell, as the dock fits them: MIN_CELL_DP in pixels. */
    public final int cellSize;
    /** Cell size in pixels. */
    public int width;
    public int height;
    /** Space between two cells. */
    public int gap;
    public int iconSize;
    /** Label text size in pixels. */
    public float textSize;
    /** Space above the icon in a cell. */
    public int topPadding;
    /** Space between the icon and its label. */
    public int spacing;
    /** Room around a cell that a folder plate may take. */
    public int padding;
    /** Top of the icon in a cell whose content is centred. */
    public int offsetX;
    /** Size of the page the grid was last measured for, in pixels. */
    public int pageWidth;
    public int pageHeight;

    public CellSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.density;
        // Applying 1 sp gives pixels per sp, which includes the user's font scale, unlike density.
        this.scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, metrics);
        this.cellSize = Math.round(MIN_CELL_DP * density);
        int[] grid = ColorUtils.getGridSize(context, 0);
        // The floor of 1 keeps the divisions in measure from ever dividing by zero, even if
        // getGridSize returns 0.
        this.columns = Math.max(1, grid[0]);
        this.rows = Math.max(1, grid[1]);
        measure(metrics.widthPixels, metrics.heightPixels);
    }

    /** How many columns of at least MIN_CELL_DP fit in the given width in pixels (at least 1). */
    public static int fitColumns(Context context, int widthPx) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so a partial column is dropped. For example, 1080 px at density 3
        // gives 1080 / 216 = 5 columns.
        return Math.max(1, (int) (widthPx / (MIN_CELL_DP * density)));
    }

    /** Sets the cell size for a page of the given size and derives the icon and label measures. */
    public final void measure(int pageWidth, int pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        // Integer division floors and the leftover pixels go unused. For example, 1080 / 5 = 216.
        // The floor of 1 keeps a cell at least one pixel when the page is smaller than the grid.
        this.width = Math.max(1, pageWidth / columns);
        this.height = Math.max(1, pageHeight / rows);
        this.gap = 0;
        this.spacing = Math.round(4 * density);
        this.padding = this.spacing;
        this.textSize = 12 * scaledDensity;
        // The icon takes 60% of the smaller cell side, capped at MAX_ICON_DP.
        this.iconSize = Math.min(Math.round(MAX_ICON_DP * density), Math.round(Math.min(width, height) * 0.6f));
        // The label is taken as 1.3 times the text size, the same factor paddingBottom uses, so
        // the two must change together.
        int labelHeight = Math.round(textSize * 1.3f);
        int content = iconSize + spacing + labelHeight;
        // Centres icon, spacing and label vertically. Continuing the example with a scaled density
        // of 3: label 47, content 130 + 12 + 47 = 189, topPadding (300 − 189) / 2 = 55.
        this.topPadding = Math.max(0, (height - content) / 2);
        // Uses the height and the icon alone, not the whole content. For example, (300 − 130) / 2
        // = 85.
        this.offsetX = Math.max(0, (height - iconSize) / 2);
    }

    /** Space left below the label in a cell. */
    public final int paddingBottom() {
        int labelHeight = Math.round(textSize * 1.3f);
        // For example, 300 − 55 − 130 − 12 − 47 leaves 56 pixels.
        return Math.max(0, height - topPadding - iconSize - spacing - labelHeight);
    }

    /** Number of cells on a page. */
    public final int slotCount() {
        return rows * columns;
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    /** Sets as many rows as cells of the given height fit in the page; measure then sizes them. */
    public final void setCellHeight(int cellHeight) {
        // Uses the pageHeight from the last measure and changes only rows; width and height stay
        // old until measure runs. For example, 1800 / 300 gives 6 rows.
        this.rows = Math.max(1, pageHeight / Math.max(1, cellHeight + gap));
    }

    /** The cell nearest to the pixel (x, y) of the page, or null when the point is off the page. */
    public final GridCell cellAt(int x, int y) {
        // A point exactly on the far edge (x == pageWidth) still counts as on the page.
        if (x < 0 || y < 0 || x > pageWidth || y > pageHeight) {
            return null;
        }
        // Rounds to the nearest cell start, so a point past half a cell maps to the next column;
        // the min clamps edge points to the last column. For example, width 216 and x = 120 give
        // 0.56, which rounds to column 1.
        int col = Math.min(columns - 1, Math.round((float) x / Math.max(1, width + gap)));
        int row = Math.min(rows - 1, Math.round((float) y / Math.max(1, height + gap)));
        return new GridCell(row, col, 1, 1);
    }

    /** The cell whose top left corner is exactly the pixel (x, y), or null. */
    public final GridCell cellAtOrigin(int x, int y) {
        GridCell cell = cellAt(x, y);
        // Because cellAt rounds, this returns null for any point that is not exactly a cell's
        // top-left corner.
        return cell != null && startsAt(cell, x, y) ? cell : null;
    }

    /** The cell of a slot; slots run along each row, top row first. */
    public final GridCell cellOfSlot(int slot) {
        // For example, with 5 columns slot 7 is row 1, column 2, and slotOf gives back 1 × 5 + 2 =
        // 7.
        return new GridCell(slot / columns, slot % columns, 1, 1);
    }

    public final int slotOf(GridCell cell) {
        return cell.row * columns + cell.col;
    }

    public final boolean startsAt(GridCell cell, int x, int y) {
        return cell.col * (width + gap) == x && cell.row * (height + gap) == y;
    }

    public final void cellRect(GridCell cell, Rect out) {
        // Spans below 1 are treated as 1, so a cell always covers at least one grid cell.
        blockRect(cell.row, cell.col, Math.max(1, cell.cols), Math.max(1, cell.rows), out);
    }

    /** Pixel bounds of spanX by spanY cells from (row, col), the gaps between them included. */
    public final void blockRect(int row, int col, int spanX, int spanY, Rect out) {
        int left = col * (width + gap);
        int top = row * (height + gap);
        // For example, row 0, column 1, span 2 × 1, width 216, gap 0: left 216, right 216 + 432 =
        // 648.
        out.set(left, top, left + spanX * width + (spanX - 1) * gap, top + spanY * height + (spanY - 1) * gap);
    }

    /** A copy of this grid whose cells are cellWidth pixels wide, the page height kept. */
    public final CellSize withCellWidth(Context context, int cellWidth) {
        // The constructor measures against the screen first. Its grid is then overwritten and
        // measured again with a page width of cellWidth × columns, so the division gives exactly
        // cellWidth.
        CellSize copy = new CellSize(context);
        copy.columns = columns;
        copy.rows = rows;
        copy.measure(Math.max(1, cellWidth) * columns, pageHeight);
        return copy;
    }

    /** The same cell scaled to cellWidth pixels wide, keeping its proportions and grid. */
    public final CellSize scaledTo(Context context, int cellWidth) {
        CellSize scaled = new CellSize(context);
        scaled.columns = columns;
        scaled.rows = rows;
        // For example, a 216 × 300 cell scaled to 108 wide gives a ratio of 0.5 and a height of
        // 150; the page becomes 108 × columns by 150 × rows.
        int cellHeight = Math.max(1, Math.round(height * (cellWidth / (float) width)));
        scaled.measure(cellWidth * columns, cellHeight * rows);
        return scaled;
    }
}
