/*
 * Builds a PanelLayout from the saved JSON or, failing that, from a default grid, and mirrors the
 * resulting tiles into items through copy(). A saved layout is used only if all of it parses. Any
 * exception discards the partial result and falls through to the default grid.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the control-panel layout saved in the "quick_panel" preferences under "layout_v1"
 * ({"shown": [{"id", "c", "r"}...], "aside": [id...]}); with none saved, every control is shown
 * in order, COLUMNS to a row, the brightness slider on a row of its own.
 */
public final class WallpaperHelper {
    public static final int COLUMNS = 4;
    public static final String[] CONTROLS = {"wifi", "bluetooth", "data", "airplane", "hotspot", "location",
            "flashlight", "rotate", "sound", "auto_brightness", "brightness", "settings", "wallpapers"};

    public final Context context;
    public final List<PanelEntry> items = new ArrayList<>();

    public WallpaperHelper(Context context) {
        this.context = context;
    }

    public PanelLayout loadLayout() {
        PanelLayout layout = new PanelLayout();
        // Mode 0 is Context.MODE_PRIVATE.
        String saved = context.getSharedPreferences("quick_panel", 0).getString("layout_v1", null);
        // Cleared on every call, so items reflects only the layout this call returns.
        items.clear();
        if (saved != null) {
            try {
                JSONObject object = new JSONObject(saved);
                // getJSONArray, getString and getInt throw when "shown" or a tile field is
                // missing, which lands in the catch; "aside" may be absent.
                JSONArray shown = object.getJSONArray("shown");
                for (int i = 0; i < shown.length(); i++) {
                    JSONObject tile = shown.getJSONObject(i);
                    layout.tiles.add(new PanelEntry(tile.getString("id"), tile.getInt("c"), tile.getInt("r")));
                }
                JSONArray aside = object.optJSONArray("aside");
                for (int i = 0; aside != null && i < aside.length(); i++) {
                    layout.availableControls.add(aside.getString(i));
                }
                for (PanelEntry tile : layout.tiles) {
                    items.add(tile.copy());
                }
                return layout;
            } catch (Exception e) {
                Logger2.error("PanelLayoutStore", e);
                // A fresh layout drops any tiles read before the failure, so the default grid
                // never mixes with half-read saved tiles.
                layout = new PanelLayout();
            }
        }
        // cell counts grid cells row by row: the column is cell % COLUMNS and the row is cell /
        // COLUMNS.
        int cell = 0;
        for (String id : CONTROLS) {
            // The brightness slider spans a whole row (PanelGridView.spanOf), so it starts one.
            if ("brightness".equals(id) && cell % COLUMNS != 0) {
                cell += COLUMNS - cell % COLUMNS;
            }
            PanelEntry tile = new PanelEntry(id, cell % COLUMNS, cell / COLUMNS);
            layout.tiles.add(tile);
            items.add(tile.copy());
            // Brightness advances a full row, so settings starts row 4 at cell 16 and wallpapers
            // follows at column 1.
            cell += "brightness".equals(id) ? COLUMNS : 1;
        }
        return layout;
    }
}
