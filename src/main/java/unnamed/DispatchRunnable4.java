/*
 * Runs one of several launcher jobs chosen by the kind byte, with its inputs held in untyped
 * target, payload and extra fields plus an int position. Each typed constructor fixes kind and
 * places its arguments in its own arrangement, which run() casts back, so a kind built with fields
 * in the wrong slots fails with a ClassCastException. Database reads and writes run on whatever
 * thread calls run(), and results reach the screen through runOnUiThread, runLater or
 * DesktopUtils.runOnUiThread. The kinds cover applying a theme's icon map, clearing an app's lock,
 * loading a page of desktop items, reporting an overlay error, sending a precache event, passing a
 * view to a handler and running a nested reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.XMLParserObj;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the branch in run(): 0 to 4 and 6 have their own cases, while 5 and every other
     * value take the default.
     */
    public final byte kind;
    public final Object target;   // holds a different type for each kind
    public final Object payload;
    public final Object extra;
    /**
     * Its meaning depends on kind: it is passed through to the DesktopUtils updates for kind 0, it
     * is the page queried for kind 2, the error code for kind 3 and the byte total for kind 4, and
     * it is lowered by one before the handler call for kind 5.
     */
    public final int position;

    /**
     * Generic form used when the caller gives the kind. Examples are kind 1 with a MainActivity
     * target and an AppDetail payload, and kind 4 with an EventDispatcher target, source and
     * cached source strings, and a byte count.
     */
    public DispatchRunnable4(Object target, Object payload, Object extra, int position,
                             byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.position = position;
    }

    /**
     * The arguments rotate: the handler goes to payload, the view to extra and the callback to
     * target, matching the casts in the default case.
     */
    public DispatchRunnable4(RetryingViewHandler target, View payload, ViewCallback extra, int position) {
        this.kind = 5;
        this.payload = target;
        this.extra = payload;
        this.target = extra;
        this.position = position;
    }

    /**
     * The container name lands in payload, the page in position, the activity in extra and the
     * callback in target.
     */
    public DispatchRunnable4(String target, int position, Activity payload, OpenCallback extra) {
        this.kind = 2;
        this.payload = target;
        this.position = position;
        this.extra = payload;
        this.target = extra;
    }

    /**
     * Kind 0 keeps target and payload in place, and run() writes the taskbar drawable id into the
     * first slot of the payload array.
     */
    public DispatchRunnable4(MainActivity target, int position, int[] payload, int[] extra) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The String named payload ends up in extra as the overlay's target package, and the one named
     * extra ends up in target as the error message.
     */
    public DispatchRunnable4(OverlayClient target, String payload, int position, String extra) {
        this.kind = 3;
        this.payload = target;
        this.extra = payload;
        this.position = position;
        this.target = extra;
    }

    /**
     * Kind 6 runs the reload of page position of the activity in target (payload, built by
     * DispatchRunnable3.saveAndRefresh) on the thread this runs on.
     */
    public DispatchRunnable4(int position, Object target, Object payload, byte kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
        this.payload = payload;
        this.extra = null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((Runnable) this.payload).run();
                return;
            // Applies a theme. It first resets stored state with DbOperation kinds 19 and 16 on
            // the theme info and app databases, skipping a DAO that is null, then maps each theme
            // entry onto installed apps and built-in launcher items.
            case 0: {
                int[] drawableIds = (int[]) this.payload;
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList allApps = mainActivity.allApps2;
                ArrayList themeEntries = mainActivity.recentWidgets;
                if (FileExplorerApp.getDatabase().getThemeInfoDao() != null) {
                    DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getThemeInfoDao().database, false, true, new DbOperation((byte) 19));
                }
                if (FileExplorerApp.getDatabase().getAppDao() != null) {
                    DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new DbOperation((byte) 16));
                }
                // When the theme package is the launcher's own package, the per-app inner loop
                // never runs, but the built-in item chain below still does.
                boolean isOwnTheme = mainActivity.getPackageName().equals(mainActivity.themePackage);
                // Both lists must be non-null and non-empty for any mapping to happen; the loading
                // steps after the loop run either way.
                if (themeEntries != null && !themeEntries.isEmpty() && allApps != null && !allApps.isEmpty()) {
                    // Loop bounds come from these copies, while the chain below reads themeEntries
                    // directly, so the two must stay the same size while this runs.
                    ArrayList entries = new ArrayList<>(themeEntries);
                    ArrayList apps = new ArrayList<>(allApps);
                    for (int i = 0; i < entries.size(); i++) {
                        for (int j = 0; !isOwnTheme && j < apps.size(); j++) {
                            // An entry matches when its pkgName contains the package, a slash and
                            // the activity name. For pkg com.a and activityInfoName com.a.Main, an
                            // entry holding com.a/com.a.Main matches.
                            if (i < entries.size() && j < apps.size() && ((XMLParserObj) entries.get(i)).pkgName.contains(((AppDetail) apps.get(j)).pkg + "/" + ((AppDetail) apps.get(j)).activityInfoName)) {
                                // The overlay is registered for the entry's icon name against the
                                // package and activity, with blankResId passed for every entry.
                                MainActivity.dispatchOverlay(((XMLParserObj) entries.get(i)).iconName, ((AppDetail) apps.get(j)).pkg, ((AppDetail) apps.get(j)).activityInfoName, mainActivity.blankResId);
                                AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
                                String label = ((AppDetail) apps.get(j)).label;
                                // The icon record is written only when the read keyed by the app
                                // label returns an empty list. Reads in this file pass true, false
                                // to DatabaseUtils.execute, and writes pass false, true.
                                if (((List) DatabaseUtils.execute((AppDatabase_Impl) appDao.database, true, false, new QueryByTypeTask(label, (byte) 21))).isEmpty()) {
                                    ThemeIconEntity[] icons = new ThemeIconEntity[1];
                                    ThemeIconEntity icon = new ThemeIconEntity();
                                    String themePackage = mainActivity.themePackage;
                                    String iconName = ((XMLParserObj) entries.get(i)).iconName;
                                    String appLabel = ((AppDetail) apps.get(j)).label;
                                    icon.themePackage = themePackage;
                                    icon.iconName = iconName;
                                    icon.label = appLabel;
                                    icon.type = "AppIcon";
                                    icons[0] = icon;
                                    // A failed insert is logged and the loop goes on, so the
                                    // desktop update below still runs for this app.
                                    try {
                                        AppDao insertDao = FileExplorerApp.getDatabase().getAppDao();
                                        DatabaseUtils.execute((AppDatabase_Impl) insertDao.database, false, true, new UpdateRunnable(insertDao, icons, (byte) 29));
                                    } catch (Exception e) {
                                        Logger2.logError("MainActivity", e);
                                    }
                                }
                                // Runs for every match, whether or not a record was inserted
                                // above.
                                DesktopUtils.updateMatching(mainActivity.themePackage, ((XMLParserObj) entries.get(i)).iconName, ((AppDetail) apps.get(j)).label, "AppIcon", this.position);
                            }
                        }
                        // Built-in items are tested in order and only the first substring match
                        // acts; an entry that matches none of them is skipped.
                        if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.this.pc")) {
                            // Built-in items pass an empty activity name to the overlay call and a
                            // localized label from resources to the desktop update.
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.this.pc", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "computer.this.pc", mainActivity.getString(R.string.this_pc), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.recycle.bin")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.recycle.bin", "", mainActivity.blankResId);
                            // The recycle bin gets no DesktopUtils update here; its follow-up is
                            // deferred through runLater.
                            mainActivity.runLater(new EventWrapper(this, (byte) 0));
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.theme")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.theme", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "computer.theme", mainActivity.getString(R.string.theme1), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_widget_setting")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_widget_setting", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_widget_setting", mainActivity.getString(R.string.launcher_settings), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_wallpaper")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_wallpaper", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_wallpaper", mainActivity.getString(R.string.wallpapers), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_app_locked")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_app_locked", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_app_locked", mainActivity.getString(R.string.locked_apps), "LockedAppFolderIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_app_hidden")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_app_hidden", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_app_hidden", mainActivity.getString(R.string.hidden_apps), "HiddenAppFolderIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_flash")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_flash", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_flash", mainActivity.getString(R.string.flashlight), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("launcher_booster")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "launcher_booster", "", mainActivity.blankResId);
                            DesktopUtils.updateItems(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName, "launcher_booster", mainActivity.getString(R.string.booster), "SystemIcon", this.position);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.normal.startmenu")) {
                            // The start menu and recent apps icons only get an overlay, with no
                            // desktop record update.
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.normal.startmenu", "", mainActivity.blankResId);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.selected.startmenu")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.selected.startmenu", "", mainActivity.blankResId);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.recent.apps.icon")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.recent.apps.icon", "", mainActivity.blankResId);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.desktop.newfolder")) {
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.desktop.newfolder", "", mainActivity.blankResId);
                            // The new-folder entry also sets the stored folder icon and the folder
                            // name setting from the same icon name.
                            DesktopUtils.updateFolderIcon(mainActivity.themePackage, ((XMLParserObj) themeEntries.get(i)).iconName);
                            SettingsUtils.setFolderName(mainActivity.mainActivity, ((XMLParserObj) themeEntries.get(i)).iconName);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.taskbar.height")) {
                            // Taskbar and menu values are stored as raw strings. apply() updates
                            // memory at once and writes to disk in the background.
                            mainActivity.prefsEditor.putString("taskbar_height", ((XMLParserObj) themeEntries.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.taskbar.background")) {
                            // getIdentifier gives 0 when the theme has no drawable of that name,
                            // and that 0 is still written to the array and to preferences.
                            int identifier = mainActivity.themeResources.getIdentifier(((XMLParserObj) themeEntries.get(i)).iconName, "drawable", SettingsUtils.getResourcePackage(mainActivity.mainActivity));
                            drawableIds[0] = identifier;
                            mainActivity.prefsEditor.putString("taskbar_drawable_id", String.valueOf(identifier));
                            mainActivity.prefsEditor.apply();
                            MainActivity.dispatchOverlay(((XMLParserObj) themeEntries.get(i)).iconName, "computer.taskbar.background", "", mainActivity.blankResId);
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.taskbar.color")) {
                            mainActivity.prefsEditor.putString("taskbar_color", ((XMLParserObj) themeEntries.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.menu.color")) {
                            mainActivity.prefsEditor.putString("startmenu_color", ((XMLParserObj) themeEntries.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.desktop.apps.color")) {
                            Context context = mainActivity.mainActivity;
                            String colorValue = ((XMLParserObj) themeEntries.get(i)).iconName;
                            // The desktop app color and time color go to the AppPrefs preferences,
                            // not to the activity's prefsEditor.
                            SharedPreferences.Editor editor = AppPrefs.getAppPreferences(context.getApplicationContext()).edit();
                            editor.putString("desktop_app_color", colorValue);
                            editor.apply();
                        } else if (((XMLParserObj) themeEntries.get(i)).pkgName.contains("computer.time.color")) {
                            Context context = mainActivity.mainActivity;
                            String colorValue = ((XMLParserObj) themeEntries.get(i)).iconName;
                            SharedPreferences.Editor editor = AppPrefs.getAppPreferences(context.getApplicationContext()).edit();
                            editor.putString("time_color", colorValue);
                            editor.apply();
                        }
                    }
                }
                // Loading runs after the mapping even when the mapping was skipped. addAll appends
                // to dockItems and dragListeners without clearing them, and the UI task is posted
                // last so both lists are filled before it is queued.
                mainActivity.dockItems.addAll(FileExplorerApp.getDatabase().getThemeInfoDao().loadAll());
                ActivityStateUtil.dispatch(mainActivity.getApplicationContext(), new MainActivityTask(mainActivity, (byte) 3));
                mainActivity.dragListeners.addAll((List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, true, false, new DbOperation((byte) 17)));
                mainActivity.runOnUiThread(new BackgroundTask3(this, (byte) 18));
                return;
            }
            case 1: {
                // Clears an app's lock: it resets the locked state, stores a fresh desktop
                // ViewItem, updates the locked apps table and list, then refreshes on the UI
                // thread.
                AppDetail appDetail = (AppDetail) this.payload;
                DesktopUtils.setLockedState(appDetail.pkg, appDetail.isCurrentUser, false);
                AppDetail detail = (AppDetail) this.payload;
                // The ViewItem is built as an AppIcon on the pager's current page. Its hidden and
                // locked flags come from the AppDetail, followed by a literal 0.
                ViewItem viewItem = new ViewItem(detail.userId, detail.label, detail.rename, "AppIcon", detail.pkg, detail.activityInfoName, detail.isHidden, detail.isLocked, 0, detail.isCurrentUser, ((MainActivity) this.target).pager.getCurrentItem());
                // Keeps the app's existing mID so the stored row carries the same id.
                viewItem.mID = ((AppDetail) this.payload).mID;
                FileExplorerApp.getDatabase().getViewItemDao().insert(viewItem);
                ((MainActivity) this.target).setAppLockState((AppDetail) this.payload, false);
                LockedAppDao slotHolder = FileExplorerApp.getDatabase().getLockedAppDao();
                AppDetail lockedDetail = (AppDetail) this.payload;
                String pkg = lockedDetail.pkg;
                boolean isCurrentUser = lockedDetail.isCurrentUser;
                // PackageQuery kind 2 runs as a write on the locked app database, keyed by package
                // and user flag.
                DatabaseUtils.execute((AppDatabase_Impl) slotHolder.database, false, true, new PackageQuery((byte) 2, pkg, isCurrentUser));
                ((MainActivity) this.target).lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
                ((MainActivity) this.target).runOnUiThread(new MultiTaskRunnable(this, (byte) 0));
                return;
            }
            case 2: {
                // Loads a page: it reads the container's items for the page, passes entries for
                // unavailable apps back through insert, adds widgets on the desktop, copies the
                // rows into ViewItems and hands them to the UI.
                Activity activity = (Activity) this.extra;
                ViewItemDao viewItemDao = FileExplorerApp.getDatabase().getViewItemDao();
                String container = (String) this.payload;
                int page = this.position;
                // queryItems may return null, so each later use checks items before touching it.
                List items = viewItemDao.queryItems(page, container);
                boolean removedMissing = false;
                if (items != null) {
                    // Walks the list backwards. Only AppIcon entries whose app is not available
                    // are touched; each is converted with toViewItem and given to insert.
                    for (int index = items.size() - 1; index >= 0; index--) {
                        if (((AppEntity) items.get(index)).type.equals("AppIcon") && !DesktopUtils.isAppAvailable(activity, (AppEntity) items.get(index))) {
                            ViewItem missingItem = DesktopUtils.toViewItem((AppEntity) items.get(index));
                            FileExplorerApp.getDatabase().getViewItemDao().insert(missingItem);
                            removedMissing = true;
                        }
                    }
                }
                // After any such write the list is read again so it reflects the database; with no
                // write, the first read is kept.
                if (removedMissing) {
                    items.clear();
                    items = FileExplorerApp.getDatabase().getViewItemDao().queryItems(page, container);
                }
                // Only the Desktop container gets the same page's items from the Widgets container
                // appended after its own.
                if (container.equals("Desktop")) {
                    List widgets = FileExplorerApp.getDatabase().getViewItemDao().queryItems(page, "Widgets");
                    if (items != null) {
                        items.addAll(widgets);
                    }
                }
                ArrayList viewItems = new ArrayList<>();
                if (items != null) {
                    // Copies each AppEntity field into a new ViewItem, and an empty or null item
                    // list yields an empty result.
                    for (int i = 0; i < items.size(); i++) {
                        ViewItem viewItem = new ViewItem();
                        viewItem.mID = ((AppEntity) items.get(i)).id;
                        viewItem.xL = ((AppEntity) items.get(i)).xL;
                        viewItem.yL = ((AppEntity) items.get(i)).yL;
                        viewItem.xP = ((AppEntity) items.get(i)).xP;
                        viewItem.yP = ((AppEntity) items.get(i)).yP;
                        viewItem.userId = ((AppEntity) items.get(i)).userId;
                        viewItem.pkg = ((AppEntity) items.get(i)).pkg;
                        viewItem.label = ((AppEntity) items.get(i)).label;
                        viewItem.rename = ((AppEntity) items.get(i)).rename;
                        viewItem.type = ((AppEntity) items.get(i)).type;
                        viewItem.useMask = ((AppEntity) items.get(i)).useMask;
                        viewItem.widgetId = ((AppEntity) items.get(i)).widgetId;
                        viewItem.widgetWidthDp = ((AppEntity) items.get(i)).widgetWidthDp;
                        viewItem.widgetHeightDp = ((AppEntity) items.get(i)).widgetHeightDp;
                        viewItem.parentFolder = ((AppEntity) items.get(i)).parentFolder;
                        viewItem.useTheme = ((AppEntity) items.get(i)).useTheme;
                        viewItem.themePackage = ((AppEntity) items.get(i)).themePackage;
                        viewItem.themeResIdName = ((AppEntity) items.get(i)).themeResIdName;
                        viewItem.url = ((AppEntity) items.get(i)).url;
                        viewItem.resIdName = ((AppEntity) items.get(i)).resIdName;
                        viewItem.time = ((AppEntity) items.get(i)).time;
                        viewItem.infoName = ((AppEntity) items.get(i)).infoName;
                        viewItem.noti_count = ((AppEntity) items.get(i)).notiCount;
                        viewItem.folderIconIndex = ((AppEntity) items.get(i)).folderIconIndex;
                        viewItem.isHidden = ((AppEntity) items.get(i)).isHidden;
                        viewItem.isLocked = ((AppEntity) items.get(i)).isLocked;
                        viewItem.isSystemWidget = ((AppEntity) items.get(i)).isSystemWidget;
                        viewItem.notiColor = ((AppEntity) items.get(i)).notiColor;
                        viewItem.isCurrentUser = ((AppEntity) items.get(i)).isCurrentUser;
                        viewItem.color = ((AppEntity) items.get(i)).color;
                        viewItem.spanX = ((AppEntity) items.get(i)).spanX;
                        viewItem.spanY = ((AppEntity) items.get(i)).spanY;
                        viewItem.colorPos = ((AppEntity) items.get(i)).colorPos;
                        viewItem.color = ((AppEntity) items.get(i)).color;
                        viewItem.colorPos = ((AppEntity) items.get(i)).colorPos;
                        viewItem.pageNo = ((AppEntity) items.get(i)).pageNo;
                        viewItem.isResizeEnabled = ((AppEntity) items.get(i)).isResizeEnabled;
                        viewItems.add(viewItem);
                    }
                }
                // Results go to the UI through DispatchRunnable3 kind 27, which receives this
                // runnable and the list.
                DesktopUtils.runOnUiThread(activity, new DispatchRunnable3(this, viewItems, (byte) 27, false));
                return;
            }
            case 3: {
                ConcurrentHashMap overlays = ((OverlayRegistry) ((OverlayClient) this.payload).registry).activeOverlays;
                String targetPackage = (String) this.extra;
                // remove takes the overlay out of the map, so each registered overlay can report
                // an error at most once. With no overlay registered, only a warning is logged.
                ActiveOverlay overlay = (ActiveOverlay) overlays.remove(targetPackage);
                if (overlay == null) {
                    Log.w("HsdpClientImpl", "No active overlay for target package: " + targetPackage + ". Cannot report error.");
                } else {
                    String errorMessage = (String) this.target;
                    int errorCode = this.position;
                    // The bundle carries the target package, error code and message under fixed
                    // keys for the overlay's callback.
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPackage", targetPackage);
                    bundle.putInt("errorCode", errorCode);
                    bundle.putString("errorMessage", errorMessage);
                    overlay.callback.reportError(bundle);
                }
                return;
            }
            case 4: {
                // All values are strings, and position is sent in decimal, so 2048 becomes "2048".
                HashMap event = new HashMap<>();
                event.put("event", "precacheComplete");
                event.put("src", (String) this.payload);
                event.put("cachedSrc", (String) this.extra);
                event.put("totalBytes", Integer.toString(this.position));
                ((EventDispatcher) this.target).dispatchEvent(event);
                return;
            }
            default:
                ((RetryingViewHandler) this.payload).handle((View) this.extra, (ViewCallback) this.target, this.position - 1);
                return;
        }
    }
}
