/*
 * Finds which built-in shortcuts already sit on the launcher's current page and records that on
 * the picker dialog. It builds a query for items of three icon types on the pager's current page,
 * and for each row returned it sets at most one added flag on the holder, matching by package id
 * or by label together with the type. It then stores the number of items on the page and posts a
 * follow-up runnable to the UI thread. holder.context has to be a MainActivity, because the casts
 * here throw otherwise.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.Arrays;
import java.util.List;

public final class ViewItemFlagsUpdater implements Runnable {

    public final ShortcutPickerDialog holder;

    public final CompoundButton wallpaperSwitch;

    public final CompoundButton widgetsSwitch;
    public final CompoundButton customiseSwitch;
    public final CompoundButton lockedAppsSwitch;
    public final CompoundButton hiddenAppsSwitch;
    public final CompoundButton flashlightSwitch;
    public final CompoundButton spinWheelSwitch;
    public final CompoundButton dailyCheckinSwitch;
    public final CompoundButton themeSwitch;
    public final CompoundButton settingsSwitch;
    public final CompoundButton recycleBinSwitch;

    public ViewItemFlagsUpdater(ShortcutPickerDialog viewItemFlags,
                                CompoundButton wallpaperSwitch,
                                CompoundButton widgetsSwitch,
                                CompoundButton customiseSwitch,
                                CompoundButton lockedAppsSwitch,
                                CompoundButton hiddenAppsSwitch,
                                CompoundButton flashlightSwitch,
                                CompoundButton spinWheelSwitch,
                                CompoundButton dailyCheckinSwitch,
                                CompoundButton themeSwitch,
                                CompoundButton settingsSwitch,
                                CompoundButton recycleBinSwitch) {

        this.holder = viewItemFlags;
        this.wallpaperSwitch = wallpaperSwitch;
        this.widgetsSwitch = widgetsSwitch;
        this.customiseSwitch = customiseSwitch;
        this.lockedAppsSwitch = lockedAppsSwitch;
        this.hiddenAppsSwitch = hiddenAppsSwitch;
        this.flashlightSwitch = flashlightSwitch;
        this.spinWheelSwitch = spinWheelSwitch;
        this.dailyCheckinSwitch = dailyCheckinSwitch;
        this.themeSwitch = themeSwitch;
        this.settingsSwitch = settingsSwitch;
        this.recycleBinSwitch = recycleBinSwitch;
    }

    @Override
    public final void run() {
        // Only these types are queried; each branch below expects one of them.
        final List<String> types = Arrays.asList("SystemIcon", "LockedAppFolderIcon", "HiddenAppFolderIcon");
        ViewItemDao dao = FileExplorerApp.getDatabase().getViewItemDao();
        Context context = holder.context;
        // The pager's current page gives the page value passed to the query.
        int currentItem = ((MainActivity) context).pager.getCurrentItem();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? AND type IN (");
        // One placeholder is appended per type, three here; types is never null, so the 1 fallback
        // is not used.
        SqlPlaceholders.append(types == null ? 1 : types.size(), builder);
        String query = builder.append(") ORDER BY id ASC").toString();
        // Runs the query through DatabaseUtils on the DAO's database with the query text, current
        // page and type list; rows come back ordered by id.
        final List<AppEntity> viewItemEntities = (List<AppEntity>) DatabaseUtils.execute(
                (AppDatabase_Impl) dao.database, true, false, new ViewItemQuery(query, currentItem, types, (byte) 1));

        // Only the first matching branch applies to each row. Flags are only ever set to true
        // here, so this method never clears values left from an earlier run.
        for (AppEntity viewItemEntity : viewItemEntities) {
            String key = viewItemEntity.label;
            String type = viewItemEntity.type;

            // The label is read only when the package does not match, so in that case a null label
            // throws NullPointerException; a null type throws in the same way.
            if (("computer.recycle.bin".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.recycle_bin))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.recycleBinAdded = true;
            } else if (("computer.theme".equals(viewItemEntity.pkg) || key.equalsIgnoreCase("Theme")) && type.equalsIgnoreCase("SystemIcon")) {
                holder.themeAdded = true;
            } else if (("launcher_widget_setting".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.launcher_settings))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.widgetSettingAdded = true;
            } else if (("launcher_wallpaper".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.wallpapers))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.wallpaperAdded = true;
            } else if ("launcher_widgets".equals(viewItemEntity.pkg) && type.equalsIgnoreCase("SystemIcon")) {
                holder.widgetsAdded = true;
            } else if ("launcher_customise".equals(viewItemEntity.pkg) && type.equalsIgnoreCase("SystemIcon")) {
                holder.customiseAdded = true;
            } else if (("launcher_app_locked".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.locked_apps))) && type.equalsIgnoreCase("LockedAppFolderIcon")) {
                holder.lockedAppsAdded = true;
            } else if (("launcher_app_hidden".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.hidden_apps))) && type.equalsIgnoreCase("HiddenAppFolderIcon")) {
                holder.hiddenAppsAdded = true;
            } else if (("launcher_flash".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.flashlight))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.flashAdded = true;
            } else if (("launcher_spin_wheel".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.spin_wheel))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.spinWheelAdded = true;
            } else if (("launcher_daily_checkin".equals(viewItemEntity.pkg) || key.equalsIgnoreCase(holder.context.getString(R.string.daily_checkin_title))) && type.equalsIgnoreCase("SystemIcon")) {
                holder.dailyCheckinAdded = true;
            }

        }
        // A second query gets every item on the page; its size, not the size of the filtered list,
        // becomes holder.count.
        List<AppEntity> folderViewItemEntities = FileExplorerApp.getDatabase().getViewItemDao()
                .getPageItems(((MainActivity) holder.context).pager.getCurrentItem());
        holder.count = folderViewItemEntities.size();
        ((MainActivity) holder.context).runOnUiThread(
                new TaggedRunnable(this, (byte) 13));
    }


}
