/*
 * Declares the launcher database's data access objects as abstract accessors on top of
 * RoomDatabaseBase. Each accessor gives callers the object for one group of tables, so they never
 * build these objects themselves. In AppDatabase_Impl each accessor builds its object on the first
 * call and returns that same instance afterwards, so asking repeatedly costs nothing. Two
 * accessors break the naming pattern: the icon accessor returns a PolymorphicHolder, and the
 * colour accessor has no get prefix.
 */
package com.mh.xiaomilauncher.DB;

import unnamed.AppDao;
import unnamed.GestureDao;
import unnamed.HiddenAppDao;
import unnamed.HomeDao;
import unnamed.ItemDao;
import unnamed.LockedAppDao;
import unnamed.RoomDatabaseBase;
import unnamed.TaskBarAppDao;
import unnamed.TaskBarDao;
import unnamed.ThemeAppIconDao;
import unnamed.ThemeInfoDao;
import unnamed.ViewItemDao;

/**
 * The launcher's database "app_database" (FileExplorerApp.getDatabase builds it with the
 * migrations 1 to 4). Each accessor returns the data access object of one group of tables; the
 * generated AppDatabase_Impl supplies them.
 */
public abstract class AppDatabase extends RoomDatabaseBase {

    /** Desktop, folder and drawer items (ViewItemTable rows as AppEntity). */
    public abstract AppDao getAppDao();

    public abstract ItemDao getItemDao();

    public abstract ViewItemDao getViewItemDao();

    /** Gesture to action assignments (GestureDataInfo). */
    public abstract GestureDao getGestureDao();

    public abstract HomeDao getHomeDao();

    /** Apps hidden from the drawer (HiddenAppsInfo rows as HiddenAppData). */
    public abstract HiddenAppDao getHiddenAppDao();

    /** Apps behind the PIN (LockedAppsInfo). */
    public abstract LockedAppDao getLockedAppDao();

    /** Apps pinned to the dock (TaskBarAppInfo). */
    public abstract TaskBarAppDao getTaskBarAppDao();

    public abstract TaskBarDao getTaskBarDao();

    /** Icons a theme gives to apps (ThemeAppIconsTable). */
    public abstract ThemeAppIconDao getThemeAppIconDao();

    /** Installed themes (ThemeInfoTable). */
    public abstract ThemeInfoDao getThemeInfoDao();

    /** Icons of the applied local theme (IconEntry rows); ThemeDetailActivity clears and fills them. */
    public abstract unnamed.PolymorphicHolder getIconDao();

    /** Folder colours (ColorTable rows as colour text). */
    public abstract unnamed.ColorDao colorDao();
}
