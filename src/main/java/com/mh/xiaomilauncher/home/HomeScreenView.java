/*
 * Keeps one page's HomeItems, which load in the background through ItemsLoadTask and come back
 * through setItems. setItems sorts them, hands them to the HomeViewManager that owns their views,
 * then runs the queued readyTasks and loadCallbacks. Placement works in whole cells of grid, whose
 * width and height are pixels per cell. takenCells collects occupied rectangles, firstFree scans
 * row by row for a gap, and shiftsFor plans the moves that animateShift applies. Touch dispatch
 * records the down point read by performLongClick and getLastTouchDown, and routes touches to
 * DragController2 while a drag is on. Folders open as a FolderWindow child, filled from the
 * database off the UI thread.
 */
package com.mh.xiaomilauncher.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;
import unnamed.*;

/**
 * One desktop page: a grid of HomeItems (apps, folders, widgets) laid out in cells.
 */
public class HomeScreenView extends DesktopView implements HomeScreen, HomeScreenHost, ViewRef, EditModeDesktop, unnamed.DesktopView {

    /** Widget ids pinned to a page; they keep their cells when others shift. */
    public static final ConcurrentHashMap.KeySetView<Long, Boolean> pinnedIds = ConcurrentHashMap.newKeySet();
    /** Keys of items a long press is handling now, so a second press is ignored. */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> itemKeys = ConcurrentHashMap.newKeySet();

    /**
     * Re-sorted after each load; getItemAt and the placement helpers scan it in this order, so the
     * first covering item wins.
     */
    public final ArrayList<HomeItem> items = new ArrayList<>();
    /**
     * Held until setItems runs; this class only ever sets loaded to true, so only tasks queued
     * before the first load wait here.
     */
    public final ArrayList<Runnable> readyTasks = new ArrayList<>();
    public final ArrayList<Closeable2> loadCallbacks = new ArrayList<>();
    /**
     * cellSize starts as the same object as grid, so grid.measure changes both until either field
     * is reassigned.
     */
    public CellSize grid;
    public CellSize cellSize;
    public int currentPage;
    /**
     * Raised on every scheduleLayout; each ItemsLoadTask receives the count current when it was
     * scheduled.
     */
    public int pendingLoadCount;
    public boolean loaded;
    public boolean editMode;
    public boolean detaching;
    /**
     * Set on ACTION_DOWN only, in the page's own coordinates; later moves leave it unchanged.
     */
    public float lastTouchX;
    public float lastTouchY;
    public Object callback;
    public HomeCallbacks callbacks;
    public DragController2 dragController;
    public WidgetMenuController menuController;
    public FolderPopupController popupController;
    public FolderWindow openFolder;
    public HomeViewManager viewManager;
    public View menuAnchor;
    /**
     * A single cell set by updateDropPreview and drawn in dispatchDraw while dropTargetsShown is
     * on.
     */
    public GridCell dropPreview;
    public boolean pageOutlineShown;
    public boolean dropTargetsShown;
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeScreenView(Context context, int page) {
        super(context);
        this.currentPage = page;
        this.grid = new CellSize(context);
        this.cellSize = this.grid;
        this.viewManager = new HomeViewManager(this);
        this.dragController = new DragController2(this);
        MainActivity activity = (MainActivity) getHostActivity();
        // menuController stays null when the context wraps no activity.
        if (activity != null) {
            this.menuController = new WidgetMenuController(this, activity);
        }
    }

    /**
     * Copies the list and stable-sorts it so entities whose id is in pinnedIds come first.
     * Comparing b before a puts true ahead of false, and each group keeps its original order.
     */
    public static List<AppEntity> prioritizePinned(List<AppEntity> entities) {
        ArrayList<AppEntity> sorted = new ArrayList<>(entities);
        Collections.sort(sorted, (a, b) -> Boolean.compare(pinnedIds.contains(b.id), pinnedIds.contains(a.id)));
        return sorted;
    }

    /**
     * Unwraps the ContextWrapper chain until it meets an Activity; returns null when the chain
     * ends without one.
     */
    public Activity getHostActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public int getPage() {
        return currentPage;
    }

    public CellSize getGrid() {
        return grid;
    }

    // ---- loading ----

    /** Reloads the page's items from the database; done is refreshed once they are set. */
    public void scheduleLayout(Closeable2 done) {
        // Without a MainActivity host no load runs, and done stays queued in loadCallbacks until a
        // later load completes.
        pendingLoadCount++;
        if (done != null) {
            loadCallbacks.add(done);
        }
        Activity activity = getHostActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).runInBackground(new ItemsLoadTask(this, pendingLoadCount, activity));
        }
    }

    public void refreshLayout() {
        scheduleLayout(null);
    }

    public void setItems(ArrayList<HomeItem> newItems) {
        items.clear();
        items.addAll(newItems);
        sortItems();
        viewManager.setItems(items);
        loaded = true;
        // The lists are copied and cleared before running, so a callback that calls scheduleLayout
        // adds to the fresh list for the next load instead of the one being iterated.
        ArrayList<Runnable> tasks = new ArrayList<>(readyTasks);
        readyTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
        ArrayList<Closeable2> callbacks = new ArrayList<>(loadCallbacks);
        loadCallbacks.clear();
        for (Closeable2 callback : callbacks) {
            callback.refresh();
        }
    }

    /** Runs task once the items are loaded (now, if they are). */
    public void runWhenReady(Runnable task) {
        if (loaded) {
            task.run();
        } else {
            readyTasks.add(task);
        }
    }

    public void runWhenLaidOut(Activity activity, Runnable task) {
        // Re-posts itself to the view's queue until the page has been laid out and its items have
        // loaded, checking again on each pass of the UI loop.
        if (isLaidOut() && loaded) {
            activity.runOnUiThread(task);
        } else {
            post(() -> runWhenLaidOut(activity, task));
        }
    }

    public void sortItems() {
        Collections.sort(items, new ItemAreaComparator(this, (byte) 0));
    }

    public void relayoutIcons() {
        viewManager.setItems(items);
        requestLayout();
    }

    /** The cells of this page that no item covers; AddShortcutTask treats 0 as a full page. */
    public int countFreeCells() {
        // A cell is free when no item covers it or the covering item is empty, and no widget
        // occupies it by pixels. Example: a 4x5 grid with one 2x2 app gives 20 - 4 = 16.
        int free = 0;
        boolean[][] widgets = ItemPersistence.occupiedCells(items, grid, getResources().getDisplayMetrics().density);
        for (int row = 0; row < grid.rows; row++) {
            for (int col = 0; col < grid.columns; col++) {
                HomeItem at = getItemAt(col, row);
                if ((at == null || at.isEmpty()) && !widgets[row][col]) {
                    free++;
                }
            }
        }
        return free;
    }

    // ---- finding items and views ----

    public View findViewFor(HomeItem item) {
        return viewManager.viewFor(item);
    }

    public View viewForItem(HomeItem item) {
        return viewManager.viewFor(item);
    }

    public FolderTileView getItemView(HomeItem item) {
        View v = viewManager.viewFor(item);
        return v instanceof FolderTileView ? (FolderTileView) v : null;
    }

    public FolderTileView findTileView(HomeItem item) {
        return getItemView(item);
    }

    /** The item whose cells cover the cell at col, row, or null. */
    public HomeItem getItemAt(int col, int row) {
        // Spans are half-open: an item at col 1 with cols 2 covers columns 1 and 2, not 3.
        for (HomeItem item : items) {
            GridCell cell = item.size;
            if (cell != null && col >= cell.col && col < cell.col + cell.cols && row >= cell.row && row < cell.row + cell.rows) {
                return item;
            }
        }
        return null;
    }

    public FolderTileView findIconByLabel(String label) {
        for (HomeItem item : items) {
            if (label.equals(item.label)) {
                return getItemView(item);
            }
        }
        return null;
    }

    /**
     * x and y are screen coordinates; squared distances from each view's centre are compared,
     * skipping items without a view; null when none has one.
     */
    public HomeItem findNearestItem(float x, float y) {
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        HomeItem nearest = null;
        float best = Float.MAX_VALUE;
        for (HomeItem item : items) {
            View v = viewManager.viewFor(item);
            if (v == null) {
                continue;
            }
            float cx = origin[0] + v.getX() + v.getWidth() / 2f;
            float cy = origin[1] + v.getY() + v.getHeight() / 2f;
            float d = (cx - x) * (cx - x) + (cy - y) * (cy - y);
            if (d < best) {
                best = d;
                nearest = item;
            }
        }
        return nearest;
    }

    // ---- geometry ----

    /** A cell's width and height in dp. */
    private float[] cellDp() {
        float density = getResources().getDisplayMetrics().density;
        // Floors of 1 px avoid dividing by zero before the grid is measured; a 270 px cell at
        // density 3 is 90 dp.
        return new float[]{Math.max(1, grid.width) / density, Math.max(1, grid.height) / density};
    }

    /** The cells (columns, rows) a widget of at least width x height dp needs. */
    public int[] computeSpanFor(int width, int height) {
        float[] cell = cellDp();
        // Rounds up, at least one cell: with 90x100 dp cells a 180x110 dp widget needs ceil(2.0) =
        // 2 by ceil(1.1) = 2.
        return new int[]{Math.max(1, (int) Math.ceil(width / cell[0])), Math.max(1, (int) Math.ceil(height / cell[1]))};
    }

    /** The size in dp of a span of columns x rows. */
    public int[] computeWidgetSize(int columns, int rows) {
        float[] cell = cellDp();
        // Inverse of computeSpanFor: 2x2 cells of 90x100 dp give 180x200 dp.
        return new int[]{Math.round(columns * cell[0]), Math.round(rows * cell[1])};
    }

    /** The first free cells that hold width x height dp, or null. */
    public GridCell findFreeSpotPixels(int width, int height) {
        // width and height are in dp, as computeSpanFor reads them.
        int[] span = computeSpanFor(width, height);
        return firstFree(span[0], span[1], takenCells(null, null));
    }

    /** Some placement of a columns x rows block, moving the fewest items; null if none fits. */
    public LinkedHashMap findFewestShifts(int columns, int rows) {
        // Tries every position in row order and keeps a plan only when it moves strictly fewer
        // items, so ties go to the topmost, then leftmost, position. The result is null when every
        // position needs a pinned item moved or has no room.
        LinkedHashMap best = null;
        for (int row = 0; row + rows <= grid.rows; row++) {
            for (int col = 0; col + columns <= grid.columns; col++) {
                LinkedHashMap shifts = shiftsFor(new Rect(col, row, col + columns, row + rows), null);
                if (shifts != null && (best == null || shifts.size() < best.size())) {
                    best = shifts;
                }
            }
        }
        return best;
    }

    /**
     * The new cells of the items under rect (pixels on this page) so that moving can take it;
     * null when they cannot all be moved.
     */
    public LinkedHashMap computeShifts(Rect rect, HomeItem moving) {
        int w = Math.max(1, grid.width);
        int h = Math.max(1, grid.height);
        // Left and top round down, right and bottom round up, so any partly covered cell counts:
        // with 200 px cells, pixels 150..450 become columns 0 through 2.
        Rect cells = new Rect(rect.left / w, rect.top / h, (rect.right + w - 1) / w, (rect.bottom + h - 1) / h);
        return shiftsFor(cells, moving);
    }

    /** item grown to 2 x 2 cells, with the items it covers moved aside; null if it cannot grow. */
    public LinkedHashMap computeExpandedLayout(HomeItem item) {
        GridCell grown = item.size.of(2, 2);
        // The grown block must fit inside the grid's columns and rows.
        if (grown.col + grown.cols > grid.columns || grown.row + grown.rows > grid.rows) {
            return null;
        }
        // Passing item as moving keeps its own cells out of the taken set.
        LinkedHashMap placements = shiftsFor(cellsOf(grown), item);
        if (placements == null) {
            return null;
        }
        // The item goes in last, so animateShift moves it after the items it displaces.
        placements.put(item, grown);
        return placements;
    }

    /** Items without a cell get the first free ones; returns the items that got one. */
    public List<HomeItem> reflowUnplaced() {
        ArrayList<HomeItem> moved = new ArrayList<>();
        ArrayList<Rect> taken = takenCells(null, null);
        for (HomeItem item : items) {
            // Both a null size and a negative row or column mean unplaced; the span defaults to
            // 1x1.
            if (item.size == null || item.size.row < 0 || item.size.col < 0) {
                int cols = item.size == null ? 1 : Math.max(1, item.size.cols);
                int rows = item.size == null ? 1 : Math.max(1, item.size.rows);
                GridCell spot = firstFree(cols, rows, taken);
                if (spot != null) {
                    item.size = spot;
                    // Reserves the new spot so later unplaced items cannot land on it; items that
                    // fit nowhere keep their old size and are not returned.
                    taken.add(cellsOf(spot));
                    moved.add(item);
                }
            }
        }
        return moved;
    }

    /** Moves each item of shifts (HomeItem to GridCell) to its new cell, animated. */
    public void animateShift(LinkedHashMap shifts) {
        // Entries run in insertion order. Each item's size changes at once, while its view, if it
        // has one, glides over 200 ms to the cell's pixel origin.
        for (Object entry : shifts.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            HomeItem item = (HomeItem) e.getKey();
            GridCell to = (GridCell) e.getValue();
            item.size = to;
            View v = viewManager.viewFor(item);
            if (v != null) {
                v.animate().x(to.col * grid.width).y(to.row * grid.height).setDuration(200).start();
            }
        }
    }

    /**
     * The scale and pivot (x, y) that make a tile laid out at to look as it did at from; null
     * when either has no cell.
     */
    public float[] computeScaleTransform(GridCell from, GridCell to) {
        if (from == null || to == null || from.row < 0 || to.row < 0 || to.cols <= 0 || to.rows <= 0) {
            return null;
        }
        // Example: from 1x1 at col 0, row 0 to 2x2 at col 1, row 1 with 200 px cells gives {0.5,
        // -200, -200}.
        float scale = Math.min((float) from.cols / to.cols, (float) from.rows / to.rows);
        return new float[]{scale, (from.col - to.col) * grid.width, (from.row - to.row) * grid.height};
    }

    /** The item's tile flies from the screen bounds of a drag picture back into its cell. */
    public void settleItem(HomeItem item, Rect bounds) {
        new IconAnimationTask(this, item, bounds, (byte) 1).run();
    }

    private static Rect cellsOf(GridCell cell) {
        // Zero or negative spans count as one cell.
        return new Rect(cell.col, cell.row, cell.col + Math.max(1, cell.cols), cell.row + Math.max(1, cell.rows));
    }

    /**
     * Items meeting except are left out so callers can plan to move them, and moving is always
     * left out. Widget cells from occupiedCells stay taken regardless.
     */
    private ArrayList<Rect> takenCells(Rect except, HomeItem moving) {
        ArrayList<Rect> taken = new ArrayList<>();
        // The cells placed widgets cover (by pixels) are taken as well.
        boolean[][] widgets = ItemPersistence.occupiedCells(items, grid, getResources().getDisplayMetrics().density);
        for (int row = 0; row < widgets.length; row++) {
            for (int col = 0; col < widgets[row].length; col++) {
                if (widgets[row][col]) {
                    taken.add(new Rect(col, row, col + 1, row + 1));
                }
            }
        }
        for (HomeItem item : items) {
            // An empty slot (AppEmpty) is free.
            if (item == moving || item.isEmpty() || item.size == null || item.size.row < 0 || item.size.col < 0) {
                continue;
            }
            Rect cells = cellsOf(item.size);
            if (except == null || !Rect.intersects(cells, except)) {
                taken.add(cells);
            }
        }
        return taken;
    }

    private LinkedHashMap shiftsFor(Rect cells, HomeItem moving) {
        LinkedHashMap<HomeItem, GridCell> shifts = new LinkedHashMap<>();
        // Everything outside cells is taken, and cells itself is reserved so displaced items
        // cannot fall back into it.
        ArrayList<Rect> taken = takenCells(cells, moving);
        taken.add(cells);
        for (HomeItem item : items) {
            if (item == moving || item.size == null || item.size.row < 0) {
                continue;
            }
            if (!Rect.intersects(cellsOf(item.size), cells)) {
                continue;
            }
            // A pinned item under the target makes the whole plan fail.
            if (pinnedIds.contains(item.itemId)) {
                return null;
            }
            GridCell spot = firstFree(Math.max(1, item.size.cols), Math.max(1, item.size.rows), taken);
            if (spot == null) {
                // An empty slot with nowhere to go is left out of the plan rather than failing it.
                if (item.isEmpty()) {
                    continue;
                }
                return null;
            }
            // Each new spot is reserved before the next item is placed, so the displaced items
            // never overlap each other.
            taken.add(cellsOf(spot));
            shifts.put(item, spot);
        }
        return shifts;
    }

    private GridCell firstFree(int columns, int rows, List<Rect> taken) {
        // Scans rows top to bottom, then columns left to right. In a 4-column grid with row 0's
        // columns 0 to 2 taken, a 2x1 block lands at row 1, col 0; null when nothing fits.
        for (int row = 0; row + rows <= grid.rows; row++) {
            for (int col = 0; col + columns <= grid.columns; col++) {
                Rect spot = new Rect(col, row, col + columns, row + rows);
                boolean free = true;
                for (Rect t : taken) {
                    if (Rect.intersects(t, spot)) {
                        free = false;
                        break;
                    }
                }
                if (free) {
                    return new GridCell(row, col, columns, rows);
                }
            }
        }
        return null;
    }

    // ---- drop preview while an app is dragged from the drawer ----

    public void updateDropPreview(int x, int y) {
        // Pixels become a cell clamped to the grid, so a point left of or below the page maps to
        // the nearest edge cell.
        int col = Math.max(0, Math.min(grid.columns - 1, x / Math.max(1, grid.width)));
        int row = Math.max(0, Math.min(grid.rows - 1, y / Math.max(1, grid.height)));
        dropPreview = new GridCell(row, col, 1, 1);
        invalidate();
    }

    /** The page's frame, drawn while the pages are edited. */
    @Override
    public void setPageOutline(boolean shown) {
        pageOutlineShown = shown;
        invalidate();
    }

    /** The cell under a dragged item (dropPreview), drawn while a drag is on. */
    @Override
    public void setDropTargetsShown(boolean shown) {
        dropTargetsShown = shown;
        invalidate();
    }

    /** Where the last touch on this page went down, in the page's coordinates. */
    @Override
    public int[] getLastTouchDown() {
        return new int[]{(int) lastTouchX, (int) lastTouchY};
    }

    /**
     * A long press on a placed widget (DesktopView's widget under the touch-down point, from
     * mViews) opens its menu and lifts it, as on a tile (LongClickDispatcher kind 1); elsewhere
     * the page's own long click runs.
     */
    @Override
    public boolean performLongClick() {
        for (ViewItem widget : mViews) {
            View view = widget.view;
            if ("AppWidget".equals(widget.type) && view instanceof ItemView
                    && new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()).contains((int) lastTouchX, (int) lastTouchY)) {
                return new LongClickDispatcher(this, (byte) 1).onLongClick(view);
            }
        }
        return super.performLongClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        // A lifted item follows the finger until it is let go.
        if (dragController.isDragging() && dragController.handleTouch(event)) {
            return true;
        }
        // The page takes the touches (long clicks), so the pager's gesture receiver sees them here.
        Activity host = getHostActivity();
        if (host instanceof MainActivity && ((MainActivity) host).pagerGestures != null) {
            ((MainActivity) host).pagerGestures.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing extra is drawn unless the outline is on, or the drop targets are on and there is
        // a preview cell.
        if (!pageOutlineShown && (!dropTargetsShown || dropPreview == null)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(0x99FFFFFF);
        if (pageOutlineShown) {
            float inset = 4 * density;
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, 16 * density, 16 * density, outlinePaint);
        }
        if (dropTargetsShown && dropPreview != null) {
            // The preview's pixel rectangle comes from its cell times the cell size in pixels.
            float left = dropPreview.col * grid.width;
            float top = dropPreview.row * grid.height;
            canvas.drawRoundRect(left, top, left + dropPreview.cols * grid.width, top + dropPreview.rows * grid.height,
                    8 * density, 8 * density, outlinePaint);
        }
    }

    public void clearDropPreview() {
        dropPreview = null;
        invalidate();
    }

    // ---- items ----

    public void removeItem(HomeItem item) {
        items.remove(item);
        View v = viewManager.viewFor(item);
        // The view is detached from whichever parent holds it, then the manager receives the
        // shorter list.
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        viewManager.setItems(items);
    }

    public void removeItem(ViewItem viewItem) {
        // Iterates over a copy because removeItem(HomeItem) changes items; every item with that id
        // goes.
        for (HomeItem item : new ArrayList<>(items)) {
            if (item.itemId == viewItem.mID) {
                removeItem(item);
            }
        }
    }

    public void removeItemByKey(String key) {
        for (HomeItem item : new ArrayList<>(items)) {
            // Matches on either userId or pkg, so one key can remove several items.
            if (key.equals(item.userId) || key.equals(item.pkg)) {
                removeItem(item);
            }
        }
    }

    /** Shows the label of the item named label again, as after a rename. */
    public void updateItemLabel(String label) {
        for (HomeItem item : items) {
            // Matches either the shown label or the rename, then rebinds the tile so it shows the
            // label again.
            if (label.equals(item.label) || label.equals(item.rename)) {
                View v = viewManager.viewFor(item);
                if (v instanceof FolderTileView) {
                    ((FolderTileView) v).bind(item, grid, item.showLabel);
                }
            }
        }
    }

    public void selectItem(ViewItem viewItem, boolean small) {
        for (HomeItem item : items) {
            // Exactly the items with the matching id end up checked, and every other item is
            // unchecked; only a checked item shrinks to 90%, and only when small is true.
            item.checked = item.itemId == viewItem.mID;
            View v = viewManager.viewFor(item);
            if (v != null) {
                float scale = item.checked && small ? 0.9f : 1.0f;
                v.setScaleX(scale);
                v.setScaleY(scale);
            }
        }
    }

    // ---- folders, menus, edit mode ----

    public boolean hasFolderOpen() {
        return openFolder != null;
    }

    /** The folder label as stored: "Desktop" items keep their own label. */
    public String resolveFolderName(String label) {
        // A null or empty label becomes "Desktop"; any other label is returned unchanged.
        return label == null || label.isEmpty() ? "Desktop" : label;
    }

    /** Reloads the page when a large folder named label is on it, so its preview shows its items: its callers close or fill the folder, none opens it. */
    public void openFolderNamed(String label) {
        for (HomeItem item : items) {
            // Only the first matching folder matters, since one reload refreshes the whole page.
            if (label.equals(item.label) && item.isAppFolder()) {
                scheduleLayout(null);
                return;
            }
        }
    }

    /** Opens the folder named label on this page, closing any other open one. */
    public void launchApp(String label) {
        // Closing first keeps at most one FolderWindow on the page; without a MainActivity host
        // nothing opens, but the close has already happened.
        closeOpenUi();
        Activity activity = getHostActivity();
        if (activity instanceof MainActivity) {
            openFolder = new FolderWindow(this, new MenuActionListener(this, (byte) 0), activity, label);
            addView(openFolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The folder's items (stored with the folder's label as parent on this page) fill its grid.
            FolderWindow window = openFolder;
            int page = currentPage;
            boolean locked = label.equals(activity.getString(R.string.locked_apps));
            if (locked || label.equals(activity.getString(R.string.hidden_apps))) {
                // Locked and hidden apps are the rows under "Locked Apps" and "Hidden Apps" on any
                // page (AppLaunchTask mode 0 and its default mode).
                ((MainActivity) activity).runInBackground(new AppLaunchTask(activity, found -> {
                    ArrayList<HomeItem> hidden = new ArrayList<>();
                    for (Object item : found) {
                        hidden.add(HomeItem.fromViewItem((ViewItem) item));
                    }
                    window.setItems(hidden);
                }, locked ? (byte) 0 : (byte) 1));
                // Returning here skips the per-page database query used for ordinary folders.
                openFolder.openFrom(null);
                return;
            }
            ((MainActivity) activity).runInBackground(() -> {
                ArrayList<HomeItem> folderItems = new ArrayList<>();
                for (AppEntity entity : FileExplorerApp.getDatabase().getViewItemDao().queryItems(page, label)) {
                    folderItems.add(HomeItem.fromViewItem(DesktopUtils.toViewItem(entity)));
                }
                // Results go back to the UI thread because setItems on the window works with
                // views.
                activity.runOnUiThread(() -> window.setItems(folderItems));
            });
            openFolder.openFrom(null);
        }
    }

    /**
     * Loads the items stored in the folder named label on this page and hands them (as ViewItems)
     * to callback on the UI thread.
     */
    public void registerItemListener(String label, ItemsLoadedCallback callback) {
        Activity activity = getHostActivity();
        if (!(activity instanceof MainActivity)) {
            // Without a MainActivity host the callback is never called.
            return;
        }
        int page = currentPage;
        // The name is resolved before the background work starts, so a null or empty label queries
        // the "Desktop" rows.
        String folder = resolveFolderName(label);
        ((MainActivity) activity).runInBackground(() -> {
            ArrayList<ViewItem> folderItems = new ArrayList<>();
            for (AppEntity entity : FileExplorerApp.getDatabase().getViewItemDao().queryItems(page, folder)) {
                folderItems.add(DesktopUtils.toViewItem(entity));
            }
            activity.runOnUiThread(new SwitchRunnable(callback, folderItems, (byte) 17));
        });
    }

    /** Reloads the page's items, as after a widget was added to it. */
    public void launchAppList() {
        scheduleLayout(null);
    }

    public void applyTwinkle(FolderTileView tile) {
        // Scales the tile up to 110% over 120 ms, then back to full size over another 120 ms.
        tile.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120)
                .withEndAction(() -> tile.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start()).start();
    }

    public void setMenuAnchor(View anchor) {
        menuAnchor = anchor;
    }

    public void cancelMenu() {
        // popupController may be null here, as this class never assigns it.
        if (popupController != null) {
            popupController.dismiss();
        }
        menuAnchor = null;
    }

    /** Closes the open folder and any menu. */
    public void closeOpenUi() {
        // The menu is cancelled before the folder is dismissed, and openFolder is cleared so
        // hasFolderOpen turns false.
        cancelMenu();
        if (openFolder != null) {
            openFolder.dismiss();
            openFolder = null;
        }
    }

    public void finishEditing() {
        editMode = false;
        // Every check mark is cleared before the views are rebuilt, so no item stays selected
        // after editing.
        for (HomeItem item : items) {
            item.checked = false;
        }
        relayoutIcons();
    }

    /** Watches the page size and lays the grid out again when it changes. */
    public void startSizeWatch() {
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only a change in width or height triggers a relayout; a pure move does not. Each
            // call adds another listener.
            if (r - l != or - ol || b - t != ob - ot) {
                grid.measure(r - l, b - t);
                relayoutIcons();
            }
        });
    }

    public void setWallpaperBitmap(Bitmap bitmap) {
        // A null bitmap clears the page background.
        setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }
}
