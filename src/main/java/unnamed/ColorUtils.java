package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/** The launcher's saved grids. */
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
        String suffix = SettingsUtils.getSizeSuffix(context, false);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int fittedColumns = CellSize.fitColumns(context, Math.min(metrics.widthPixels, metrics.heightPixels));
        int fittedRows = Math.max(1, (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / (DEFAULT_ROW_DP * metrics.density)));
        int homeColumns = prefs.getInt("gridColumns".concat(suffix), fittedColumns);
        int homeRows = prefs.getInt("homeGridRows".concat(suffix), fittedRows);
        switch (gridType) {
            case 0:
                return new int[]{Math.max(1, homeColumns), Math.max(1, homeRows)};
            case 1:
                return new int[]{Math.max(1, prefs.getInt("appsGridColumns".concat(suffix), homeColumns)), Math.max(1, homeRows)};
            default:
                // A folder opens at most as wide as the home grid
                int folderColumns = prefs.getInt("folderGridColumns", Math.min(homeColumns, 4));
                return new int[]{Math.max(1, folderColumns), Math.max(1, prefs.getInt("folderGridRows", folderColumns))};
        }
    }

    /** The home grid geometry for columns x rows cells on this screen. */
    public static CellSize getGridLayout(Context context, int columns, int rows) {
        CellSize layout = new CellSize(context);
        layout.columns = Math.max(1, columns);
        layout.rows = Math.max(1, rows);
        layout.measure(layout.pageWidth, layout.pageHeight);
        return layout;
    }
    /** Saves the dock's items as a JSON array under "dock_items" (DockItem.toJson of each). */
    public static void saveDockItems(android.content.SharedPreferences store, java.util.List<DockItem> items) {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (DockItem item : items) {
                array.put(item.toJson());
            }
        } catch (org.json.JSONException e) {
            Logger2.logError("HomeDock", e);
            return;
        }
        store.edit().putString("dock_items", array.toString()).apply();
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
            Logger2.logError("ColorUtils", e);
        }
        return colors;
    }
}
