package unnamed;

import android.content.Context;

/**
 * State of the edit-mode shortcut picker (the dialog that adds or removes the launcher's system
 * icons on the page shown): which of them the page holds already (filled by
 * ViewItemFlagsUpdater), how many items the page has, how many free places are left, and the cell
 * each new icon takes (column cellX, one row each).
 */
public final class ShortcutPickerDialog {
    public final Context context;
    public int count;
    public int remainingSlots;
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
}
