/*
 * Writes to the launcher tables on one connection. The constructor keeps a kind and its arguments,
 * and invoke runs the matching statement through run. Inserts then return the new row id through
 * lastRowId on the same connection. Every statement binds its values with DbQueryTask.bind, so
 * booleans are stored as 1 or 0. Kind 17 is a read handed to DbQueryTask.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import desktop.Entity.ViewItem;

/**
 * Writes to the launcher tables on a database connection; kind picks the statement and args hold
 * its values. Inserts return the new row id; kind 17 reads the theme icons instead.
 */
public final class DbOperation implements Function1 {
    /**
     * The 34 writable columns of ViewItemTable, without id. values and the ViewItem branch must
     * list the same fields in this order.
     */
    public static final String VIEW_ITEM_VALUES = "label, rename, type, pkg, infoName, resIdName, userId, isCurrentUser, parentFolder, pageNo, xP, yP, xL, yL, spanX, spanY, widgetId, widgetWidthDp, widgetHeightDp, isSystemWidget, isResizeEnabled, useMask, useTheme, themePackage, themeResIdName, url, time, notiCount, notiColor, folderIconIndex, isHidden, isLocked, color, colorPos";

    public final byte kind;
    public final Object[] args;

    public DbOperation(byte kind, Object... args) {
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (kind) {
            case 0: {
                AppEntity e = (AppEntity) args[0];
                run(connection, "INSERT INTO ViewItemTable (" + VIEW_ITEM_VALUES + ") VALUES (" + marks(34) + ")", values(e));
                // Read right after the insert on the same connection, so the id belongs to the row
                // just written.
                return lastRowId(connection);
            }
            case 1: {
                AppEntity e = (AppEntity) args[0];
                Object[] values = values(e);
                Object[] withId = new Object[values.length + 1];
                System.arraycopy(values, 0, withId, 0, values.length);
                // The id goes after the 34 SET values to fill the final WHERE id = ? placeholder.
                withId[values.length] = e.id;
                run(connection, "UPDATE ViewItemTable SET " + VIEW_ITEM_VALUES.replace(",", " = ?,") + " = ? WHERE id = ?", withId);
                return null;
            }
            case 2:
                // The arguments are bound as given, so args must hold just the id.
                run(connection, "DELETE FROM ViewItemTable WHERE id = ?", args);
                return null;
            case 3:
                // args must hold pkg, infoName and isCurrentUser in that order.
                run(connection, "DELETE FROM ViewItemTable WHERE pkg = ? AND infoName = ? AND isCurrentUser = ?", args);
                return null;
            case 4:
                run(connection, "DELETE FROM TaskBarAppInfo WHERE name = ?", args);
                return null;
            case 5: {
                HiddenAppData data = (HiddenAppData) args[0];
                run(connection, "INSERT INTO HiddenAppsInfo (label, packageName, isCurrentUser) VALUES (?, ?, ?)",
                        new Object[]{data.label, data.packageName, data.isCurrentUser});
                return lastRowId(connection);
            }
            case 6:
                run(connection, "DELETE FROM HiddenAppsInfo WHERE packageName = ? AND isCurrentUser = ?", args);
                return null;
            case 7: {
                ViewItem v = (ViewItem) args[0];
                // Same column order as values, but read from a ViewItem, whose noti_count fills
                // notiCount.
                run(connection, "INSERT INTO ViewItemTable (" + VIEW_ITEM_VALUES + ") VALUES (" + marks(34) + ")", new Object[]{
                        v.label, v.rename, v.type, v.pkg, v.infoName, v.resIdName, v.userId, v.isCurrentUser, v.parentFolder,
                        v.pageNo, v.xP, v.yP, v.xL, v.yL, v.spanX, v.spanY, v.widgetId, v.widgetWidthDp, v.widgetHeightDp,
                        v.isSystemWidget, v.isResizeEnabled, v.useMask, v.useTheme, v.themePackage, v.themeResIdName, v.url,
                        v.time, v.noti_count, v.notiColor, v.folderIconIndex, v.isHidden, v.isLocked, v.color, v.colorPos});
                return lastRowId(connection);
            }
            case 8: {
                GestureEntry g = (GestureEntry) args[0];
                run(connection, "INSERT INTO GestureDataInfo (userId, gestureName, type, label, pkg, info, locked, currentUser) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{g.userId, g.gestureName, g.type, g.label, g.pkg, g.info, g.locked, g.currentUser});
                return lastRowId(connection);
            }
            case 9:
                run(connection, "DELETE FROM GestureDataInfo WHERE gestureName = ?", args);
                return null;
            case 10:
                // The row inserted last (the folder a merge just made) takes the given index.
                run(connection, "UPDATE ViewItemTable SET folderIconIndex = ? WHERE id = (SELECT MAX(id) FROM ViewItemTable)", args);
                return null;
            case 16:
                run(connection, "DELETE FROM ThemeAppIconsTable", new Object[0]);
                return null;
            case 17:
                // Runs the kind-17 read without arguments and returns its list of ThemeIconEntity.
                return new DbQueryTask((byte) 17).invoke(connection);
            default:
                // 19: forgets the installed themes before the applied one is stored again.
                run(connection, "DELETE FROM ThemeInfoTable", new Object[0]);
                return null;
        }
    }

    public static Object[] values(AppEntity e) {
        return new Object[]{e.label, e.rename, e.type, e.pkg, e.infoName, e.resIdName, e.userId, e.isCurrentUser,
                e.parentFolder, e.pageNo, e.xP, e.yP, e.xL, e.yL, e.spanX, e.spanY, e.widgetId, e.widgetWidthDp,
                e.widgetHeightDp, e.isSystemWidget, e.isResizeEnabled, e.useMask, e.useTheme, e.themePackage,
                e.themeResIdName, e.url, e.time, e.notiCount, e.notiColor, e.folderIconIndex, e.isHidden, e.isLocked,
                e.color, e.colorPos};
    }

    /**
     * Placeholders joined by ", "; e.g. marks(3) gives "?, ?, ?" and marks(0) gives an empty
     * string.
     */
    public static String marks(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    public static void run(DbConnection connection, String sql, Object[] values) {
        SqlStatement statement = connection.prepare(sql);
        try {
            DbQueryTask.bind(statement, values);
            // For SQL that is not a query, step runs the statement and returns false, so the
            // result is not needed.
            statement.step();
        } finally {
            // In finally, so the statement is closed even when binding or running throws.
            DbQueryTask.close(statement);
        }
    }

    public static long lastRowId(DbConnection connection) {
        SqlStatement statement = connection.prepare("SELECT last_insert_rowid()");
        try {
            // Returns -1 only if the query gives no row.
            return statement.step() ? statement.getLong(0) : -1L;
        } finally {
            DbQueryTask.close(statement);
        }
    }
}
