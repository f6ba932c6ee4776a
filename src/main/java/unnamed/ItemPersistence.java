/*
 * Writes home-screen item placement to the database and provides the grid helpers a page layout
 * uses to find cells. saveItem, saveItems, save and pinPosition queue an ItemPersistence on
 * DesktopUtils.executor; its run calls writeItems, which holds lock for the whole batch.
 * placeItems turns cells into pixel origins and hands the rows to PlacementPersistTask instead.
 * The grid helpers work on row-by-column boolean arrays: occupiedCells marks the cells that
 * pixel-placed widgets cover, isFree tests a block against two arrays, and place claims it. The
 * widget helpers shrink, release or move pixel-placed widgets before a layout runs.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes home-screen items (HomeItem) back to their ViewItemTable rows. Reads and rewrites of
 * home rows hold {@link #lock}, so a load never sees a half-written page.
 */
public final class ItemPersistence implements Runnable {
    /**
     * Static, so one monitor serializes every instance's batch and any other code that
     * synchronizes on it.
     */
    public static final Object lock = new Object();
    /** The home page shown now; a layout write-back scheduled for another page is dropped. */
    public static int activePageIndex;
    /**
     * The batch that run writes. saveItem, saveItems and save each pass a fresh list, so later
     * edits to the caller's list don't reach the queued task. The items themselves are shared,
     * though.
     */
    public final List<HomeItem> items;
    /** The page grid the items lie on, when known; it turns a moved item's cell into its pixel origin. */
    public final CellSize grid;

    /**
     * With no grid, writeItems stores each non-widget item's existing rowOrigin/colOrigin instead
     * of recomputing it from its cell.
     */
    public ItemPersistence(List<HomeItem> items) {
        this(items, null);
    }

    public ItemPersistence(List<HomeItem> items, CellSize grid) {
        this.items = items;
        this.grid = grid;
    }

    @Override
    public final void run() {
        // Runs on the executor thread because writeItems queries and updates the database.
        writeItems(items, grid);
    }

    /** Saves one item's place, span and look on the database thread. */
    public static void saveItem(HomeItem item) {
        // Only the list is new; the item is shared, so its fields are read when the task runs, not
        // when it is queued.
        ArrayList<HomeItem> items = new ArrayList<>(1);
        items.add(item);
        DesktopUtils.executor.execute(new ItemPersistence(items));
    }

    /** Saves the items a layout change on this screen moved or resized. */
    public static void saveItems(HomeScreenView screen, List<HomeItem> items) {
        // No task is queued for a null or empty list.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The list is copied. The grid comes from the screen when there is one; a null grid keeps
        // the stored origins.
        DesktopUtils.executor.execute(new ItemPersistence(new ArrayList<>(items), screen != null ? screen.grid : null));
    }

    /**
     * Each item's row is read by id and updated in place; an item that has no row yet (id -1) or
     * whose row was removed meanwhile is skipped. The cell goes into the portrait or landscape
     * columns by the current orientation, as the loaders read it: a widget's cell, and for any
     * other item the pixel origin of its cell (from grid when given, else its stored origin).
     */
    public static void writeItems(List<HomeItem> items, CellSize grid) {
        // One Rect, reused by every cellRect call in the loop.
        Rect rect = new Rect();
        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
        // Any orientation other than landscape (portrait, undefined, square) is treated as
        // portrait, so its cell goes into xP/yP.
        boolean portrait = FileExplorerApp.instance.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        synchronized (lock) {
            for (HomeItem item : items) {
                // A negative id has no row yet; skipping it here spares a query.
                if (item.itemId < 0) {
                    continue;
                }
                // A failure on one item is logged and the loop moves on, so one bad row doesn't
                // stop the rest of the batch.
                try {
                    List<AppEntity> rows = dao.findById(item.itemId);
                    // The row was deleted after the item was loaded, so there is nothing to
                    // update.
                    if (rows == null || rows.isEmpty()) {
                        continue;
                    }
                    AppEntity row = rows.get(0);
                    // The spans come from the item's ViewItem form; the other fields are copied
                    // straight from the item.
                    desktop.Entity.ViewItem viewItem = item.toViewItem();
                    row.spanX = viewItem.spanX;
                    row.spanY = viewItem.spanY;
                    row.pageNo = item.pageNo;
                    row.parentFolder = item.parentFolder;
                    row.rename = item.rename;
                    row.widgetWidthDp = item.widgetWidthDp;
                    row.widgetHeightDp = item.widgetHeightDp;
                    row.folderIconIndex = item.folderIconIndex;
                    row.color = item.color;
                    row.colorPos = item.colorPos;
                    // A placed tile carries its cell in size; otherwise the item's own cell.
                    int x = item.size.col >= 0 ? item.size.col : item.cellX;
                    // The row follows the same rule: size.row 3 is written even if cellY is 0, and
                    // size.row -1 falls back to cellY. For non-widgets, both values are replaced
                    // just below.
                    int y = item.size.row >= 0 ? item.size.row : item.cellY;
                    // The page loader reads xP/yP of grid items as pixel origins (rowOrigin,
                    // colOrigin), as placeItems writes them; only widgets keep the cell.
                    if (!ErrorLogger.isWidget(item.itemKind)) {
                        // With a grid and a placed size, the origin is recomputed and also stored
                        // on the item, so the in-memory item matches the row: rowOrigin takes the
                        // cell's left edge and colOrigin its top. Otherwise the last known origin
                        // stays.
                        if (grid != null && item.size.hasSize()) {
                            grid.cellRect(item.size, rect);
                            item.rowOrigin = rect.left;
                            item.colOrigin = rect.top;
                        }
                        x = item.rowOrigin;
                        y = item.colOrigin;
                    }
                    // Only the current orientation's pair changes; the other orientation's stored
                    // place is left as it was.
                    if (portrait) {
                        row.xP = x;
                        row.yP = y;
                    } else {
                        row.xL = x;
                        row.yL = y;
                    }
                    // One update saves every field copied above, as a single write.
                    dao.update(row);
                } catch (RuntimeException e) {
                    Log.e("ItemPersistence", "could not save item " + item.itemId, e);
                }
            }
        }
    }

    /**
     * Writes the new cells of items a page layout moved (TileLayoutManager.l): each cell's pixel
     * origin goes into the portrait or landscape columns, as the page loader reads them back.
     */
    public static void placeItems(Activity activity, ArrayList items, CellSize grid, int page) {
        // Same rule as writeItems: anything other than landscape writes the portrait columns.
        boolean portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        ArrayList<desktop.Entity.ViewItem> rows = new ArrayList<>(items.size());
        Rect rect = new Rect();
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            // Items with no row or no cell are left out of the rows and keep their origins.
            if (item.itemId < 0 || !item.size.hasSize()) {
                continue;
            }
            // The cell's rectangle gives the pixel origin, stored on the item the same way
            // writeItems does (left into rowOrigin, top into colOrigin).
            grid.cellRect(item.size, rect);
            item.rowOrigin = rect.left;
            item.colOrigin = rect.top;
            // The ViewItem is built after the origins are set on the item, then gets the same
            // origin in the current orientation's x/y.
            desktop.Entity.ViewItem viewItem = item.toViewItem();
            if (portrait) {
                viewItem.xP = rect.left;
                viewItem.yP = rect.top;
            } else {
                viewItem.xL = rect.left;
                viewItem.yL = rect.top;
            }
            rows.add(viewItem);
        }
        // The rows for this page go to PlacementPersistTask on the executor; a list with every
        // item skipped is still submitted.
        DesktopUtils.executor.execute(new PlacementPersistTask(page, rows, false));
    }

    /** The cell moved inside the grid, its span cut to the grid; null when it has no place. */
    public static GridCell clampToGrid(GridCell cell, CellSize grid) {
        // A missing or unplaced cell (negative row or column), or a grid with no rows or columns,
        // has no place.
        if (cell == null || cell.row < 0 || cell.col < 0 || grid.rows <= 0 || grid.columns <= 0) {
            return null;
        }
        // Spans are held between 1 and the grid's size, then the origin is pulled back so the
        // block ends inside. In a grid of 4 columns, col 3 with cols 2 keeps cols 2 and moves to
        // col min(3, 4-2) = 2.
        int cols = Math.min(Math.max(1, cell.cols), grid.columns);
        int rows = Math.min(Math.max(1, cell.rows), grid.rows);
        // This only pulls back: the row is at least 0 and rows is at most grid.rows, so the result
        // is never negative.
        int row = Math.min(cell.row, grid.rows - rows);
        int col = Math.min(cell.col, grid.columns - cols);
        // The constructor order is row, col, cols, rows.
        return new GridCell(row, col, cols, rows);
    }

    /** True when no cell of the block is set in either array. */
    public static boolean isFree(GridCell cell, boolean[][] placed, boolean[][] occupied) {
        // Cells are indexed [row][col] and the block must lie inside both arrays. A block with a
        // zero span checks no cells and is reported free.
        for (int row = cell.row; row < cell.row + cell.rows; row++) {
            for (int col = cell.col; col < cell.col + cell.cols; col++) {
                if (placed[row][col] || occupied[row][col]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Gives the item the cell and marks the block in both arrays. */
    public static void place(HomeItem item, GridCell cell, boolean[][] placed, boolean[][] taken) {
        // The item keeps this GridCell object itself. Both arrays are marked so that later isFree
        // calls see the block as taken.
        item.size = cell;
        for (int row = cell.row; row < cell.row + cell.rows; row++) {
            for (int col = cell.col; col < cell.col + cell.cols; col++) {
                placed[row][col] = true;
                taken[row][col] = true;
            }
        }
    }

    /** Rows by columns, set where a widget placed by pixels (cellX, cellY and its dp size) covers a cell. */
    public static boolean[][] occupiedCells(ArrayList items, CellSize grid, float density) {
        // A negative grid size gives an empty array rather than throwing.
        boolean[][] occupied = new boolean[Math.max(0, grid.rows)][Math.max(0, grid.columns)];
        Rect cellRect = new Rect();
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            if (!ErrorLogger.isWidget(item.itemKind) || !item.hasCell()) {
                continue;
            }
            // The widget's pixel rectangle: cellX/cellY is its top-left corner and its dp size is
            // scaled by density. For example, 100dp at density 2.0 covers 200px.
            Rect widget = new Rect(item.cellX, item.cellY,
                    item.cellX + Math.round(item.widgetWidthDp * density), item.cellY + Math.round(item.widgetHeightDp * density));
            for (int row = 0; row < grid.rows; row++) {
                for (int col = 0; col < grid.columns; col++) {
                    // Each single cell's rectangle is tested on its own. Rect.intersects needs a
                    // real overlap, so a widget that only touches a cell's edge doesn't mark it.
                    grid.blockRect(row, col, 1, 1, cellRect);
                    if (Rect.intersects(widget, cellRect)) {
                        occupied[row][col] = true;
                    }
                }
            }
        }
        return occupied;
    }

    /**
     * The distinct pixel origins of the items (rowOrigin, the x, when byX; else colOrigin), sorted;
     * an origin within tolerance of the last kept one joins it.
     */
    public static ArrayList<Integer> clusterPositions(int tolerance, ArrayList items, boolean byX) {
        ArrayList<Integer> values = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            values.add(byX ? item.rowOrigin : item.colOrigin);
        }
        Collections.sort(values);
        ArrayList<Integer> positions = new ArrayList<>();
        for (Integer value : values) {
            // A new position starts only when an origin is more than tolerance past the last kept
            // one. With tolerance 10, origins 0, 8, 15 and 30 give 0, 15 and 30: 8 joins 0, and 15
            // is measured against 0, not 8. No items give an empty list.
            if (positions.isEmpty() || value - positions.get(positions.size() - 1) > tolerance) {
                positions.add(value);
            }
        }
        return positions;
    }

    /** Index of the position nearest to value (the first of equally near ones). */
    public static int nearestIndex(int value, ArrayList positions) {
        // The strict comparison keeps the first of equally near positions: positions 0 and 20 with
        // value 10 give index 0. An empty list gives 0.
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < positions.size(); i++) {
            int distance = Math.abs(((Integer) positions.get(i)) - value);
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** Widgets are made no larger than the screen (in dp) they are shown on. */
    public static void fitWidgetsToScreen(Activity activity, ArrayList items) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The screen size in dp, rounded: 1080px at density 2.75 gives 393dp.
        int screenWidthDp = Math.round(metrics.widthPixels / metrics.density);
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            if (ErrorLogger.isWidget(item.itemKind)) {
                // This only shrinks; a widget already smaller than the screen keeps its size.
                item.widgetWidthDp = Math.min(item.widgetWidthDp, screenWidthDp);
                item.widgetHeightDp = Math.min(item.widgetHeightDp, screenHeightDp);
            }
        }
    }

    /**
     * A widget placed by pixels loses its place (cellX, cellY back to -1) when it covers a grid
     * item's rectangle, an earlier widget, or reaches past the page; the page layout then looks for
     * a free spot for it. Without a known page size no spot could be found, so nothing is released.
     */
    public static void releaseOverlappingWidgets(ArrayList items, ArrayList occupiedRects, int pageWidth, int pageHeight, float density) {
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        // Starts from the grid items' rectangles. Each widget that is kept is added, so later
        // widgets are also checked against earlier ones, in list order.
        ArrayList<Rect> taken = new ArrayList<>(occupiedRects);
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            if (!ErrorLogger.isWidget(item.itemKind) || !item.hasCell()) {
                continue;
            }
            Rect widget = new Rect(item.cellX, item.cellY,
                    item.cellX + Math.round(item.widgetWidthDp * density), item.cellY + Math.round(item.widgetHeightDp * density));
            // A widget may reach exactly to the right or bottom edge; one pixel past it and the
            // widget is released.
            boolean free = widget.right <= pageWidth && widget.bottom <= pageHeight;
            // The loop stops at the first overlap.
            for (int j = 0; j < taken.size() && free; j++) {
                free = !Rect.intersects(widget, taken.get(j));
            }
            if (free) {
                taken.add(widget);
            } else {
                // Released widgets aren't added to taken, so they block nothing for the widgets
                // after them.
                item.cellX = -1;
                item.cellY = -1;
            }
        }
    }

    /**
     * After the grid changed (rows added in landscape), a widget reaching past the grid's page is
     * moved back inside it, keeping its size.
     */
    public static void keepWidgetsOnPage(ArrayList items, CellSize grid, float density) {
        // Nothing moves while the grid's page size is unknown.
        if (grid.pageWidth <= 0 || grid.pageHeight <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            if (!ErrorLogger.isWidget(item.itemKind) || !item.hasCell()) {
                continue;
            }
            int widthPx = Math.round(item.widgetWidthDp * density);
            int heightPx = Math.round(item.widgetHeightDp * density);
            // Each origin is clamped to between 0 and the page size minus the widget's size. On a
            // 1000px page, a 300px widget at x 800 moves to 700. A widget wider than the page ends
            // at 0, because max is applied last.
            item.cellX = Math.max(0, Math.min(item.cellX, grid.pageWidth - widthPx));
            item.cellY = Math.max(0, Math.min(item.cellY, grid.pageHeight - heightPx));
        }
    }

    /**
     * Stores an item dropped on the page of view (its cells reset to -1, so the first free cell is
     * taken, as MainActivity.addDesktopItem finds it), then releases the drag and tells callback
     * whether it was placed. x and y are the drop point on the page.
     */
    public static void placeItem(HomeScreenView view, desktop.Entity.ViewItem item, float x, float y, DragTarget release, BooleanAction callback) {
        Activity activity = view.getHostActivity();
        // Only the home activity can store a drop. Any other host reports false at once, and
        // release is not run.
        if (!(activity instanceof com.mh.xiaomilauncher.activity.MainActivity)) {
            Log.w("ItemPersistence", "No home activity for the drop at " + x + "," + y);
            callback.onComplete(false);
            return;
        }
        ((com.mh.xiaomilauncher.activity.MainActivity) activity).addDesktopItem(item, view.getPage(), placed -> {
            if (release instanceof Runnable) {
                ((Runnable) release).run();
            }
            callback.onComplete(placed);
        });
    }
    /** Stores the given items' places and sizes on the database thread. */
    public static void save(Activity activity, ArrayList<HomeItem> items) {
        // Nothing is queued for a null or empty list. No grid is passed, so non-widget items keep
        // their stored origins.
        if (items == null || items.isEmpty()) {
            return;
        }
        DesktopUtils.executor.execute(new ItemPersistence(new ArrayList<>(items)));
    }

    /** Stores the place of one item that a layout on this screen moved. */
    public static void pinPosition(HomeScreenView screen, HomeItem item) {
        // A one-item list; saveItems copies it before queuing.
        saveItems(screen, Collections.singletonList(item));
    }
}
