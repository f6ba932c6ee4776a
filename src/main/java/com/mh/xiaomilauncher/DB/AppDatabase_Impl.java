/*
 * Implements the launcher database's accessors and creates its tables. Each getter is
 * synchronized: it builds its data access object over this database on the first call and returns
 * that same instance afterwards. createAllTables issues one CREATE TABLE IF NOT EXISTS statement
 * per table. All getters lock the same instance, so two threads asking for different objects also
 * wait for each other, but only for one construction.
 */
package com.mh.xiaomilauncher.DB;

import unnamed.AppDao;
import unnamed.DbConnection;
import unnamed.DbOperation;
import unnamed.GestureDao;
import unnamed.HiddenAppDao;
import unnamed.HomeDao;
import unnamed.ItemDao;
import unnamed.LockedAppDao;
import unnamed.TaskBarAppDao;
import unnamed.TaskBarDao;
import unnamed.ThemeAppIconDao;
import unnamed.ThemeInfoDao;
import unnamed.ViewItemDao;

/**
 * The launcher database with its data access objects, each made on first use and kept.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these fields stays null until its getter first runs, and is then set once and never
     * replaced.
     */
    private volatile AppDao appDao;
    private volatile ItemDao itemDao;
    private volatile ViewItemDao viewItemDao;
    private volatile GestureDao gestureDao;
    private volatile HomeDao homeDao;
    private volatile HiddenAppDao hiddenAppDao;
    private volatile LockedAppDao lockedAppDao;
    private volatile TaskBarAppDao taskBarAppDao;
    private volatile TaskBarDao taskBarDao;
    private volatile ThemeAppIconDao themeAppIconDao;
    private volatile ThemeInfoDao themeInfoDao;
    private volatile unnamed.PolymorphicHolder iconDao;
    private volatile unnamed.ColorDao colorDao;

    // Creates the tables the data access objects read and write, when they are missing.
    public void createAllTables(DbConnection connection) {
        // IF NOT EXISTS makes the call repeatable: tables already present keep their rows and
        // columns unchanged. Two TaskBarAppInfo columns declare DEFAULT 0, while the other NOT
        // NULL columns here have no default.
        String[] statements = {
                "CREATE TABLE IF NOT EXISTS ViewItemTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, label TEXT, rename TEXT, type TEXT, pkg TEXT, infoName TEXT, resIdName TEXT, userId TEXT, isCurrentUser INTEGER NOT NULL, parentFolder TEXT, pageNo INTEGER NOT NULL, xP INTEGER NOT NULL, yP INTEGER NOT NULL, xL INTEGER NOT NULL, yL INTEGER NOT NULL, spanX INTEGER NOT NULL, spanY INTEGER NOT NULL, widgetId INTEGER NOT NULL, widgetWidthDp INTEGER NOT NULL, widgetHeightDp INTEGER NOT NULL, isSystemWidget INTEGER NOT NULL, isResizeEnabled INTEGER NOT NULL, useMask INTEGER NOT NULL, useTheme INTEGER NOT NULL, themePackage TEXT, themeResIdName TEXT, url TEXT, time TEXT, notiCount INTEGER NOT NULL, notiColor INTEGER NOT NULL, folderIconIndex INTEGER NOT NULL, isHidden INTEGER NOT NULL, isLocked INTEGER NOT NULL, color TEXT, colorPos INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS TaskBarAppInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT, name TEXT, packageName TEXT, info TEXT, locked INTEGER NOT NULL, currentUser INTEGER NOT NULL, appName TEXT, isAutoAssigned INTEGER NOT NULL DEFAULT 0, iconPath TEXT, paginated INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS LockedAppsInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, label TEXT, packageName TEXT, isCurrentUser INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS HiddenAppsInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, label TEXT, packageName TEXT, isCurrentUser INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS ThemeAppIconsTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, themePackage TEXT, iconName TEXT, label TEXT, type TEXT)",
                "CREATE TABLE IF NOT EXISTS GestureDataInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT, gestureName TEXT, type TEXT, label TEXT, pkg TEXT, info TEXT, locked INTEGER NOT NULL, currentUser INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS ThemeInfoTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, drawableId INTEGER NOT NULL, pkgName TEXT, info TEXT, bgId INTEGER NOT NULL, iconName TEXT)",
                "CREATE TABLE IF NOT EXISTS ColorTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, color TEXT)",
                "CREATE TABLE IF NOT EXISTS IconPackTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, iconPackId TEXT, packageName TEXT, activityName TEXT, iconPath TEXT, drawableName TEXT)"};
        // Statements run in array order with no bind arguments; if one throws, the tables after it
        // are not created.
        for (String sql : statements) {
            DbOperation.run(connection, sql, new Object[0]);
        }
    }

    @Override
    public synchronized AppDao getAppDao() {
        // The check and the assignment both run under the instance lock, so two threads cannot
        // build two AppDao objects.
        if (appDao == null) {
            appDao = new AppDao(this);
        }
        return appDao;
    }

    /**
     * This and each later getter repeat the same first-use pattern for its own field.
     */
    @Override
    public synchronized ItemDao getItemDao() {
        if (itemDao == null) {
            itemDao = new ItemDao(this);
        }
        return itemDao;
    }

    @Override
    public synchronized ViewItemDao getViewItemDao() {
        if (viewItemDao == null) {
            viewItemDao = new ViewItemDao(this);
        }
        return viewItemDao;
    }

    @Override
    public synchronized GestureDao getGestureDao() {
        if (gestureDao == null) {
            gestureDao = new GestureDao(this);
        }
        return gestureDao;
    }

    @Override
    public synchronized HomeDao getHomeDao() {
        if (homeDao == null) {
            homeDao = new HomeDao(this);
        }
        return homeDao;
    }

    @Override
    public synchronized HiddenAppDao getHiddenAppDao() {
        if (hiddenAppDao == null) {
            hiddenAppDao = new HiddenAppDao(this);
        }
        return hiddenAppDao;
    }

    @Override
    public synchronized LockedAppDao getLockedAppDao() {
        if (lockedAppDao == null) {
            lockedAppDao = new LockedAppDao(this);
        }
        return lockedAppDao;
    }

    @Override
    public synchronized TaskBarAppDao getTaskBarAppDao() {
        if (taskBarAppDao == null) {
            taskBarAppDao = new TaskBarAppDao(this);
        }
        return taskBarAppDao;
    }

    @Override
    public synchronized TaskBarDao getTaskBarDao() {
        if (taskBarDao == null) {
            taskBarDao = new TaskBarDao(this);
        }
        return taskBarDao;
    }

    @Override
    public synchronized ThemeAppIconDao getThemeAppIconDao() {
        if (themeAppIconDao == null) {
            themeAppIconDao = new ThemeAppIconDao(this);
        }
        return themeAppIconDao;
    }

    @Override
    public synchronized ThemeInfoDao getThemeInfoDao() {
        if (themeInfoDao == null) {
            themeInfoDao = new ThemeInfoDao(this);
        }
        return themeInfoDao;
    }

    @Override
    public synchronized unnamed.PolymorphicHolder getIconDao() {
        if (iconDao == null) {
            // The icon accessor builds a PolymorphicHolder over this database, like the other
            // objects.
            iconDao = new unnamed.PolymorphicHolder(this);
        }
        return iconDao;
    }

    @Override
    public synchronized unnamed.ColorDao colorDao() {
        if (colorDao == null) {
            // Named without the get prefix, but follows the same first-use pattern.
            colorDao = new unnamed.ColorDao(this);
        }
        return colorDao;
    }
}
