/*
 * Static helpers around launcher settings. getGridSize reads saved grid sizes from the app
 * preferences and falls back to sizes fitted to the screen. getDefaultGrid and getGridLayout turn
 * a column and row count into a measured CellSize. The dock and custom colour helpers keep lists
 * as JSON text in preferences. The remaining methods build a thread pool, set a colour's alpha and
 * clip a canvas. No method keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/** The launcher's saved grids; colour helpers of the widget kit's drawing. */
public final class ColorUtils {
    /** Smallest cell height the default home rows are fitted to, in dp. */
    public static final int DEFAULT_ROW_DP = 96;

    /**
     * The saved grid as {columns, rows}. Type 0: home (gridColumns/homeGridRows of the screen's
     * size suffix); 1: apps drawer (appsGridColumns, with the home rows); 2: folder
     * (folderGridColumns/folderGridRows). Unsaved values are fitted to the screen.
     */
    public static int[] getGridSize(Context context, int gridType) {
        SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
        // The size suffix keys the home and drawer settings per screen size, while the folder
        // settings use fixed keys that every screen size shares.
        String suffix = SettingsUtils.getSizeSuffix(context, false);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Columns are fitted to the shorter screen side, so the default does not change with
        // orientation.
        int fittedColumns = CellSize.fitColumns(context, Math.min(metrics.widthPixels, metrics.heightPixels));
        // Rows fit as many 96 dp cells as the longer side holds, with at least one. Example: 2340
        // px at density 2.75 gives 2340 / 264 = 8.86, so 8 rows.
        int fittedRows = Math.max(1, (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / (DEFAULT_ROW_DP * metrics.density)));
        int homeColumns = prefs.getInt("gridColumns".concat(suffix), fittedColumns);
        int homeRows = prefs.getInt("homeGridRows".concat(suffix), fittedRows);
        // Any gridType other than 0 or 1 is treated as a folder.
        switch (gridType) {
            case 0:
                // Saved values below 1 are raised to 1, so a returned grid always has at least one
                // cell each way.
                return new int[]{Math.max(1, homeColumns), Math.max(1, homeRows)};
            case 1:
                // The drawer keeps its own column count, which defaults to the home columns, but
                // it always uses the home row count.
                return new int[]{Math.max(1, prefs.getInt("appsGridColumns".concat(suffix), homeColumns)), Math.max(1, homeRows)};
            default:
                // A folder opens at most as wide as the home grid
                int folderColumns = prefs.getInt("folderGridColumns", Math.min(homeColumns, 4));
                // Unsaved folder rows default to the folder column count, which gives a square
                // grid. Example: 5 home columns and nothing saved give 4 x 4.
                return new int[]{Math.max(1, folderColumns), Math.max(1, prefs.getInt("folderGridRows", folderColumns))};
        }
    }

    /**
     * The grid of columns with the default rows for this screen: rows fitted to the screen height
     * (type 0 home, 1 apps drawer), or as many rows as columns (folder), as getGridSize defaults.
     */
    public static CellSize getDefaultGrid(Context context, int columns, int gridType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the same fitting as in getGridSize, so these default rows match that method's
        // fallback.
        int fittedRows = Math.max(1, (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / (DEFAULT_ROW_DP * metrics.density)));
        return getGridLayout(context, columns, gridType == 0 || gridType == 1 ? fittedRows : columns);
    }

    /** The home grid geometry for columns x rows cells on this screen. */
    public static CellSize getGridLayout(Context context, int columns, int rows) {
        CellSize layout = new CellSize(context);
        // Counts below 1 become 1, so measure always gets at least one cell each way.
        layout.columns = Math.max(1, columns);
        layout.rows = Math.max(1, rows);
        // measure runs after columns and rows are set, with the page size the new CellSize holds,
        // so the cell sizes reflect this grid.
        layout.measure(layout.pageWidth, layout.pageHeight);
        return layout;
    }
    /** Saves the dock's items as a JSON array under "dock_items" (DockItem.toJson of each). */
    public static void saveDockItems(android.content.SharedPreferences store, java.util.List<DockItem> items) {
        org.json.JSONArray array = new org.json.JSONArray();
        // The whole array is built before anything is written, so if any item fails to serialize,
        // nothing is saved and the previous value stays.
        try {
            for (DockItem item : items) {
                array.put(item.toJson());
            }
        } catch (org.json.JSONException e) {
            Logger2.logError("HomeDock", e);
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after sees the new list.
        store.edit().putString("dock_items", array.toString()).apply();
    }

    /**
     * The dock's items saved under "dock_items"; before any are saved, the default slots (call,
     * messages, store, camera, this PC: kinds 1 to 5, as LauncherActions.loadShortcutIcon reads them).
     */
    public static java.util.ArrayList<DockItem> loadDockItems(android.content.SharedPreferences store) {
        java.util.ArrayList<DockItem> items = new java.util.ArrayList<>();
        String saved = store.getString("dock_items", null);
        // Only a missing key gives the five defaults; a saved empty array gives an empty dock.
        if (saved == null) {
            for (int kind = 1; kind <= 5; kind++) {
                items.add(DockItem.createEmpty(kind));
            }
            return items;
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                DockItem item = DockItem.fromJson(array.getJSONObject(i));
                // Entries that fromJson returns as null are skipped, so one unreadable item does
                // not drop the others.
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (org.json.JSONException e) {
            // Malformed JSON ends reading early, and the items read before the error are still
            // returned.
            Logger2.logError("HomeDock", e);
        }
        return items;
    }

    /**
     * The user's custom colours: the colour texts kept as a JSON array under "custom_colors" in
     * the app preferences; empty when none are kept or the text can't be read.
     */
    public static java.util.ArrayList<String> loadCustomColors(Context context) {
        java.util.ArrayList<String> colors = new java.util.ArrayList<>();
        String saved = AppPrefs.getAppPreferences(context.getApplicationContext()).getString("custom_colors", null);
        if (saved == null) return colors;
        try {
            org.json.JSONArray array = new org.json.JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                colors.add(array.getString(i));
            }
        } catch (org.json.JSONException e) {
            // A parse error ends reading early, and the colours read so far are still returned.
            Logger2.logError("ColorUtils", e);
        }
        return colors;
    }

    /**
     * A fixed pool for background work: one thread per core less one, at least 2 and at most 4.
     * Threads are named "WM.task-N" for the task executor, "androidx.work-N" otherwise.
     */
    public static java.util.concurrent.ExecutorService newExecutor(final boolean isTaskExecutor) {
        // Examples: 8 cores give min(7, 4) = 4 threads, and 2 cores give min(1, 4) = 1, which is
        // raised to 2.
        int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        // The thread factory shares this counter, so thread names number 1, 2, 3 in creation order
        // within this pool.
        final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger(0);
        return java.util.concurrent.Executors.newFixedThreadPool(threads, runnable ->
                new Thread(runnable, (isTaskExecutor ? "WM.task-" : "androidx.work-") + count.incrementAndGet()));
    }

    /** color with its alpha set to alpha (0 to 1). */
    public static int withAlpha(float alpha, int color) {
        // The alpha is rounded to 0..255 and placed in the top byte, replacing the colour's own
        // alpha. Example: 0.5 rounds 127.5 to 128 = 0x80, so 0xFF336699 becomes 0x80336699.
        return (Math.round(alpha * 255.0F) << 24) | (color & 0xFFFFFF);
    }

    /** Keeps what a widget type draws next inside its bounds. */
    public static void prepareCanvas(DrawContext ctx) {
        // The canvas is not saved here, so the clip lasts until the caller restores the canvas.
        ctx.canvas.clipRect(ctx.bounds);
    }
}
