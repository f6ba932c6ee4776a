/*
 * show builds the picker from eleven checkboxes whose click handlers share one CounterHolder, and
 * starts ViewItemFlagsUpdater in the background once the dialog is up. Each Done press first runs
 * placeIcons with the counter and the newly ticked boxes. It then calls
 * ShortcutDialogClickListener, which was given this object, so remainingSlots, cellX and the cell
 * fields are fresh when that listener runs. The Added flags and cell fields are plain public
 * fields, shared between those calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.util.ArrayList;

/**
 * The edit-mode shortcut picker: the dialog that adds or removes the launcher's system icons on
 * the page shown. It keeps which of them the page holds already (filled by ViewItemFlagsUpdater),
 * how many items the page has, how many free places are left, and the cell each new icon takes
 * (column cellX, one row each).
 */
public final class ShortcutPickerDialog {
    public final Context context;
    public int count;
    /**
     * This is the result of the last placeIcons: free cells plus the tick change. It goes below
     * zero when more icons are newly ticked than there are free cells; for example, 2 free cells
     * and a change of -3 give -1.
     */
    public int remainingSlots;
    /**
     * Pixel left edge of the chosen column, shared by every icon placed. It keeps its old value
     * when nothing is placed.
     */
    public int cellX;
    public boolean recycleBinAdded;
    public boolean themeAdded;
    public boolean widgetSettingAdded;
    public boolean wallpaperAdded;
    public boolean customiseAdded;
    public boolean widgetsAdded;
    public boolean lockedAppsAdded;
    public boolean hiddenAppsAdded;
    public boolean flashAdded;
    public boolean spinWheelAdded;
    public boolean dailyCheckinAdded;
    /**
     * Each CellY is a pixel top edge, or -1 when that icon is not new or found no free row.
     */
    public int recycleBinCellY;
    public int themeCellY;
    public int widgetSettingCellY;
    public int wallpaperCellY;
    public int lockedAppsCellY;
    public int hiddenAppsCellY;
    public int flashCellY;
    public int spinWheelCellY;
    public int dailyCheckinCellY;

    public ShortcutPickerDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the picker: its boxes are ticked for the icons the page holds (ViewItemFlagsUpdater),
     * and Done applies the changes (ShortcutDialogClickListener), or keeps the dialog open when
     * they do not fit.
     */
    public void show() {
        MainActivity activity = (MainActivity) context;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_picker, null, false);
        CompoundButton recycleBin = content.findViewById(R.id.cb_recycle_bin);
        CompoundButton theme = content.findViewById(R.id.cb_theme);
        CompoundButton widgetSetting = content.findViewById(R.id.cb_widget_setting);
        CompoundButton wallpaper = content.findViewById(R.id.cb_wallpaper);
        CompoundButton customise = content.findViewById(R.id.cb_customise);
        CompoundButton widgets = content.findViewById(R.id.cb_widgets);
        CompoundButton lockedApps = content.findViewById(R.id.cb_locked_apps);
        CompoundButton hiddenApps = content.findViewById(R.id.cb_hidden_apps);
        CompoundButton flash = content.findViewById(R.id.cb_flash);
        CompoundButton spinWheel = content.findViewById(R.id.cb_spin_wheel);
        CompoundButton dailyCheckin = content.findViewById(R.id.cb_daily_checkin);
        CompoundButton[] boxes = {recycleBin, theme, widgetSetting, wallpaper, customise, widgets, lockedApps, hiddenApps, flash, spinWheel, dailyCheckin};
        // Each tick takes a place, each untick gives one back.
        CounterHolder places = new CounterHolder();
        for (CompoundButton box : boxes) {
            // All boxes share one counter, so places.count is the net change over every box since
            // the dialog opened.
            box.setOnClickListener(new ClickHandler(places, box, (byte) 3));
        }
        ShortcutDialogClickListener apply = new ShortcutDialogClickListener(this, recycleBin, theme, widgetSetting, wallpaper, customise, widgets, lockedApps, hiddenApps, flash, spinWheel, dailyCheckin);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.shortcuts).setView(content)
                .setPositiveButton(R.string.done, null).setNegativeButton(R.string.cancel, null).show();
        // Set after show, so that choices which do not fit leave the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Only nine boxes take cells; customise and widgets are left out. A box counts as new
            // when it is ticked and not already on the page. The order must match the indices
            // placeIcons copies into the CellY fields.
            placeIcons(places.count, new boolean[]{recycleBin.isChecked() && !recycleBinAdded, theme.isChecked() && !themeAdded,
                    widgetSetting.isChecked() && !widgetSettingAdded, wallpaper.isChecked() && !wallpaperAdded,
                    lockedApps.isChecked() && !lockedAppsAdded, hiddenApps.isChecked() && !hiddenAppsAdded, flash.isChecked() && !flashAdded,
                    spinWheel.isChecked() && !spinWheelAdded, dailyCheckin.isChecked() && !dailyCheckinAdded});
            apply.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
        });
        // The updater starts after show, so the boxes it updates are already in the shown layout.
        // Until it finishes, the Added flags keep their previous values, which are false on a new
        // picker.
        activity.runInBackground(new ViewItemFlagsUpdater(this, wallpaper, widgets, customise, lockedApps, hiddenApps, flash, spinWheel, dailyCheckin, theme, widgetSetting, recycleBin));
    }

    /**
     * The places left on the page shown (its free cells, plus change: the unticked less the newly
     * ticked), and the cells of the new icons that take one (recycle bin, theme, launcher settings,
     * wallpapers, locked apps, hidden apps, flashlight, spin wheel, daily check-in, as in added):
     * free rows of the column with most room, top down, as pixel origins.
     */
    public void placeIcons(int change, boolean[] added) {
        HomeScreenView page = ((MainActivity) context).getCurrentPageView();
        CellSize grid = SettingsUtils.getLayoutInfo(context);
        ArrayList<Integer> rows = new ArrayList<>();
        int free = 0;
        int column = 0;
        // Columns are scanned right to left, and a null grid skips the loop, so nothing is placed.
        // The strict > keeps the rightmost of equally roomy columns: if col 3 and col 1 each have
        // two open rows, column 3 wins.
        for (int col = grid == null ? -1 : grid.columns - 1; col >= 0; col--) {
            ArrayList<Integer> open = new ArrayList<>();
            for (int row = 0; row < grid.rows; row++) {
                HomeItem item = page.getItemAt(col, row);
                if (item == null || item.isEmpty()) {
                    open.add(row);
                }
            }
            free += open.size();
            if (open.size() > rows.size()) {
                rows = open;
                column = col;
            }
        }
        remainingSlots = free + change;
        int[] cellsY = new int[added.length];
        Rect rect = new Rect();
        // next walks the chosen column's open rows top down. Example: with open rows [1, 4] and
        // new icons at indices 0, 2 and 5, the recycle bin goes to row 1 and launcher settings to
        // row 4. Hidden apps gets -1 because that column is full, even if another column has room.
        for (int i = 0, next = 0; i < added.length; i++) {
            cellsY[i] = -1;
            if (added[i] && next < rows.size()) {
                // The one-cell block for that row and column is written into rect, and only its
                // left and top are kept.
                grid.blockRect(rows.get(next++), column, 1, 1, rect);
                cellX = rect.left;
                cellsY[i] = rect.top;
            }
        }
        recycleBinCellY = cellsY[0];
        themeCellY = cellsY[1];
        widgetSettingCellY = cellsY[2];
        wallpaperCellY = cellsY[3];
        lockedAppsCellY = cellsY[4];
        hiddenAppsCellY = cellsY[5];
        flashCellY = cellsY[6];
        spinWheelCellY = cellsY[7];
        dailyCheckinCellY = cellsY[8];
    }
}
