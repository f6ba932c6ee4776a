/*
 * Handles the confirm click of a dialog of checkboxes that choose which built-in shortcut items
 * appear on the desktop. The click is refused with a toast when the picker's remaining slot count
 * is negative. Each box is compared with the picker's flag saying whether that shortcut is already
 * added. Unchecked-but-added shortcuts pass their id string to the activity's runBackgroundTask,
 * and checked-but-not-added ones create a desktop item. All of those calls come before any
 * additions, and the dialog is dismissed last.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

public final class ShortcutDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picker state read during onClick: the context, the slot count, the per-shortcut added flags
     * and the grid column and rows.
     */
    public final ShortcutPickerDialog settings;
    /**
     * Eleven checkboxes, one per shortcut; onClick pairs each with the matching added flag on the
     * picker.
     */
    public final CompoundButton recycleBinBox;
    public final CompoundButton themeBox;
    public final CompoundButton widgetSettingBox;
    public final CompoundButton wallpaperBox;
    public final CompoundButton customiseBox;
    public final CompoundButton widgetsBox;
    public final CompoundButton lockedAppsBox;
    public final CompoundButton hiddenAppsBox;
    public final CompoundButton flashBox;
    public final CompoundButton spinWheelBox;
    public final CompoundButton dailyCheckinBox;

    public ShortcutDialogClickListener(ShortcutPickerDialog settings, CompoundButton recycleBinBox, CompoundButton themeBox, CompoundButton widgetSettingBox, CompoundButton wallpaperBox, CompoundButton customiseBox, CompoundButton widgetsBox, CompoundButton lockedAppsBox, CompoundButton hiddenAppsBox, CompoundButton flashBox, CompoundButton spinWheelBox, CompoundButton dailyCheckinBox) {
        this.settings = settings;
        this.recycleBinBox = recycleBinBox;
        this.themeBox = themeBox;
        this.widgetSettingBox = widgetSettingBox;
        this.wallpaperBox = wallpaperBox;
        this.customiseBox = customiseBox;
        this.widgetsBox = widgetsBox;
        this.lockedAppsBox = lockedAppsBox;
        this.hiddenAppsBox = hiddenAppsBox;
        this.flashBox = flashBox;
        this.spinWheelBox = spinWheelBox;
        this.dailyCheckinBox = dailyCheckinBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShortcutPickerDialog state = this.settings;
        Context context = state.context;
        // A negative count rejects the whole click: nothing is added or run, and the dialog stays
        // open because dismissDialog is never reached.
        if (state.remainingSlots < 0) {
            ToastUtil.makeText(context, context.getString(R.string.shortcut_limit),1).show();
            return;
        }
        // "On" means newly checked, "Off" means unchecked although currently shown
        CompoundButton recycleBinBox = this.recycleBinBox;
        // When a box already matches its flag, both values are false and that shortcut is left
        // alone. For example, theme checked and already added gives themeOn false and themeOff
        // false.
        boolean recycleOn = recycleBinBox.isChecked() && !state.recycleBinAdded;
        boolean recycleOff = !recycleBinBox.isChecked() && state.recycleBinAdded;
        CompoundButton themeBox = this.themeBox;
        boolean themeOn = themeBox.isChecked() && !state.themeAdded;
        boolean themeOff = !themeBox.isChecked() && state.themeAdded;
        CompoundButton widgetSettingBox = this.widgetSettingBox;
        boolean widgetSettingOn = widgetSettingBox.isChecked() && !state.widgetSettingAdded;
        boolean widgetSettingOff = !widgetSettingBox.isChecked() && state.widgetSettingAdded;
        CompoundButton wallpaperBox = this.wallpaperBox;
        boolean wallpaperOn = wallpaperBox.isChecked() && !state.wallpaperAdded;
        boolean wallpaperOff = !wallpaperBox.isChecked() && state.wallpaperAdded;
        CompoundButton customiseBox = this.customiseBox;
        boolean customiseOn = customiseBox.isChecked() && !state.customiseAdded;
        boolean customiseOff = !customiseBox.isChecked() && state.customiseAdded;
        CompoundButton widgetsBox = this.widgetsBox;
        boolean widgetsOn = widgetsBox.isChecked() && !state.widgetsAdded;
        boolean widgetsOff = !widgetsBox.isChecked() && state.widgetsAdded;
        CompoundButton lockedAppsBox = this.lockedAppsBox;
        boolean lockedAppsOn = lockedAppsBox.isChecked() && !state.lockedAppsAdded;
        boolean lockedAppsOff = !lockedAppsBox.isChecked() && state.lockedAppsAdded;
        CompoundButton hiddenAppsBox = this.hiddenAppsBox;
        boolean hiddenAppsOn = hiddenAppsBox.isChecked() && !state.hiddenAppsAdded;
        boolean hiddenAppsOff = !hiddenAppsBox.isChecked() && state.hiddenAppsAdded;
        CompoundButton flashBox = this.flashBox;
        boolean flashOn = flashBox.isChecked() && !state.flashAdded;
        boolean flashOff = !flashBox.isChecked() && state.flashAdded;
        CompoundButton spinWheelBox = this.spinWheelBox;
        boolean spinWheelOn = spinWheelBox.isChecked() && !state.spinWheelAdded;
        boolean spinWheelOff = !spinWheelBox.isChecked() && state.spinWheelAdded;
        CompoundButton dailyCheckinBox = this.dailyCheckinBox;
        boolean checkinOn = dailyCheckinBox.isChecked() && !state.dailyCheckinAdded;
        boolean checkinOff = !dailyCheckinBox.isChecked() && state.dailyCheckinAdded;
        // Every unchecked-but-added shortcut is handled before any addition. The context must be
        // the MainActivity, or each cast here throws ClassCastException.
        if (recycleOff) {
            ((MainActivity) context).runBackgroundTask("computer.recycle.bin");
        }
        if (themeOff) {
            ((MainActivity) context).runBackgroundTask("computer.theme");
        }
        if (widgetSettingOff) {
            ((MainActivity) context).runBackgroundTask("launcher_widget_setting");
        }
        if (wallpaperOff) {
            ((MainActivity) context).runBackgroundTask("launcher_wallpaper");
        }
        if (customiseOff) {
            ((MainActivity) context).runBackgroundTask("launcher_customise");
        }
        if (widgetsOff) {
            ((MainActivity) context).runBackgroundTask("launcher_widgets");
        }
        if (lockedAppsOff) {
            ((MainActivity) context).runBackgroundTask("launcher_app_locked");
        }
        if (hiddenAppsOff) {
            ((MainActivity) context).runBackgroundTask("launcher_app_hidden");
        }
        if (flashOff) {
            ((MainActivity) context).runBackgroundTask("launcher_flash");
        }
        if (spinWheelOff) {
            ((MainActivity) context).runBackgroundTask("launcher_spin_wheel");
        }
        if (checkinOff) {
            ((MainActivity) context).runBackgroundTask("launcher_daily_checkin");
        }
        // The recycle bin is not added directly but posted as a RecycleBinAdder, given this
        // listener and byte 0 when layout info exists or 1 when it does not.
        if (recycleOn) {
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).postDesktopTask(new RecycleBinAdder(this, (byte) 0));
            } else {
                ((MainActivity) context).postDesktopTask(new RecycleBinAdder(this, (byte) 1));
            }
        }
        if (themeOn) {
            // With layout info, the item goes at the picker's column cellX and the theme's own row
            // on the current page; without it, only the current page is given.
            if (SettingsUtils.getLayoutInfo(context) != null) {
                MainActivity activity = (MainActivity) context;
                // Every addition in this method passes -1 and null as the last two arguments of
                // addDesktopItem.
                activity.addDesktopItem(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, state.cellX, state.themeCellY, activity.pager.getCurrentItem()), -1, null);
            } else {
                MainActivity activity = (MainActivity) context;
                activity.addDesktopItem(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", activity.pager.getCurrentItem()), -1, null);            }
        }
        if (widgetSettingOn) {
            // From here on, labels come from string resources rather than the fixed Theme label.
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", true, false, state.cellX, state.widgetSettingCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        if (wallpaperOn) {
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", true, false, state.cellX, state.wallpaperCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        // Customise and widgets never check layout info and always use the page-only constructor,
        // so they get no explicit cell.
        if (customiseOn) {
            ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.customize), "SystemIcon", "customise_desktop_icon", "launcher_customise", ((MainActivity) context).pager.getCurrentItem()), -1, null);
        }
        if (widgetsOn) {
            ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.widgets), "SystemIcon", "widgets_desktop_icon", "launcher_widgets", ((MainActivity) context).pager.getCurrentItem()), -1, null);
        }
        if (lockedAppsOn) {
            // Locked and hidden app shortcuts use folder icon types instead of SystemIcon.
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", true, false, state.cellX, state.lockedAppsCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        if (hiddenAppsOn) {
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", true, false, state.cellX, state.hiddenAppsCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        if (flashOn) {
            // Each placed shortcut reads its own row field but shares cellX, so every shortcut
            // placed by cell lands in one column.
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", true, false, state.cellX, state.flashCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        if (spinWheelOn) {
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.spin_wheel), "SystemIcon", "widget_spin_wheel", "launcher_spin_wheel", true, false, state.cellX, state.spinWheelCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.spin_wheel), "SystemIcon", "widget_spin_wheel", "launcher_spin_wheel", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        // Additions happen in the order of these blocks, not in the order the boxes were checked.
        if (checkinOn) {
            if (SettingsUtils.getLayoutInfo(context) != null) {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.daily_checkin_title), "SystemIcon", "widget_daily_check", "launcher_daily_checkin", true, false, state.cellX, state.dailyCheckinCellY, ((MainActivity) context).pager.getCurrentItem()), -1, null);
            } else {
                ((MainActivity) context).addDesktopItem(new ViewItem(context.getString(R.string.daily_checkin_title), "SystemIcon", "widget_daily_check", "launcher_daily_checkin", ((MainActivity) context).pager.getCurrentItem()), -1, null);            }
        }
        // Reached only when the slot check passed, after all calls above.
        FileUtils.dismissDialog(dialog);
    }
}
