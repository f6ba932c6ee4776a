/*
 * Reads rows of the launcher tables on one connection. The constructor keeps a kind and its
 * arguments, and invoke picks the SQL. The arguments are bound in order through prepare, so each
 * kind needs exactly as many of them, in the order its placeholders appear. Rows are copied column
 * by column into plain entities. Each statement is closed in a finally through close, which logs a
 * failing close instead of throwing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

/**
 * Reads rows of the launcher tables on a database connection; kind picks the query and args hold
 * its values, bound as parameters in order. Returns a list of entities, or one entity or null for
 * the single-row kinds (7, 10, 12, 14).
 */
public final class DbQueryTask implements Function1 {
    /**
     * id first, then the same 34 columns as DbOperation.VIEW_ITEM_VALUES; readViewItems reads them
     * by these positions.
     */
    public static final String VIEW_ITEM_COLUMNS = "id, label, rename, type, pkg, infoName, resIdName, userId, isCurrentUser, parentFolder, pageNo, xP, yP, xL, yL, spanX, spanY, widgetId, widgetWidthDp, widgetHeightDp, isSystemWidget, isResizeEnabled, useMask, useTheme, themePackage, themeResIdName, url, time, notiCount, notiColor, folderIconIndex, isHidden, isLocked, color, colorPos";

    public final byte kind;
    public final Object[] args;

    public DbQueryTask(byte kind, Object... args) {
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        String select = "SELECT " + VIEW_ITEM_COLUMNS + " FROM ViewItemTable";
        switch (kind) {
            case 0:
                // No filter and no arguments: every home item.
                return readViewItems(connection, select);
            case 1:
                return readViewItems(connection, select + " WHERE id = ?");
            case 2:
                // Two arguments, pageNo then parentFolder.
                return readViewItems(connection, select + " WHERE pageNo = ? AND parentFolder = ?");
            case 3:
                // Four arguments in the order label, parentFolder, type, pageNo.
                return readViewItems(connection, select + " WHERE label = ? AND parentFolder = ? AND type = ? AND pageNo = ?");
            case 4:
                return readViewItems(connection, select + " WHERE pageNo = ?");
            case 5:
                return readViewItems(connection, select + " WHERE parentFolder = ?");
            case 6:
            case 7:
            // These three kinds share one reader and differ only in the filter. Kind 6 reads every
            // slot, 7 filters by packageName and currentUser, and 10 by name and currentUser.
            case 10: {
                String sql = "SELECT id, userId, name, packageName, info, locked, currentUser, appName, isAutoAssigned, iconPath, paginated FROM TaskBarAppInfo";
                if (kind == 7) {
                    sql += " WHERE packageName = ? AND currentUser = ?";
                } else if (kind == 10) {
                    sql += " WHERE name = ? AND currentUser = ?";
                }
                ArrayList<TaskBarAppData> list = new ArrayList<>();
                SqlStatement statement = prepare(connection, sql);
                try {
                    while (statement.step()) {
                        TaskBarAppData data = new TaskBarAppData();
                        data.id = statement.getLong(0);
                        data.userId = text(statement, 1);
                        data.name = text(statement, 2);
                        data.packageName = text(statement, 3);
                        data.info = text(statement, 4);
                        // Booleans are stored as integers; any nonzero value reads as true.
                        data.locked = statement.getLong(5) != 0;
                        data.currentUser = statement.getLong(6) != 0;
                        data.appName = text(statement, 7);
                        data.isAutoAssigned = statement.getLong(8) != 0;
                        data.iconPath = text(statement, 9);
                        data.paginated = statement.getLong(10) != 0;
                        list.add(data);
                    }
                } finally {
                    close(statement);
                }
                if (kind != 6) {
                    // Kinds 7 and 10 give the first matching row or null. With several matches,
                    // the first one the cursor yields wins, since the SQL sets no order.
                    return list.isEmpty() ? null : list.get(0);
                }
                return list;
            }
            case 8: {
                ArrayList<LockedAppData> list = new ArrayList<>();
                SqlStatement statement = prepare(connection, "SELECT id, label, packageName, isCurrentUser FROM LockedAppsInfo");
                try {
                    while (statement.step()) {
                        LockedAppData data = new LockedAppData();
                        data.id = statement.getLong(0);
                        data.label = text(statement, 1);
                        data.packageName = text(statement, 2);
                        data.isCurrentUser = statement.getLong(3) != 0;
                        list.add(data);
                    }
                } finally {
                    close(statement);
                }
                return list;
            }
            case 9: {
                ArrayList<HiddenAppData> list = new ArrayList<>();
                SqlStatement statement = prepare(connection, "SELECT id, label, packageName, isCurrentUser FROM HiddenAppsInfo");
                try {
                    while (statement.step()) {
                        HiddenAppData data = new HiddenAppData();
                        data.id = statement.getLong(0);
                        data.label = text(statement, 1);
                        data.packageName = text(statement, 2);
                        data.isCurrentUser = statement.getLong(3) != 0;
                        list.add(data);
                    }
                } finally {
                    close(statement);
                }
                return list;
            }
            case 11: {
                ArrayList<ThemeInfo> list = new ArrayList<>();
                SqlStatement statement = prepare(connection, "SELECT drawableId, pkgName, info, bgId, iconName FROM ThemeInfoTable");
                try {
                    while (statement.step()) {
                        ThemeInfo theme = new ThemeInfo();
                        // Stored as integers but kept as int, so only the low 32 bits of a larger
                        // value remain.
                        theme.drawableId = (int) statement.getLong(0);
                        theme.pkgName = text(statement, 1);
                        theme.info = text(statement, 2);
                        theme.bgId = (int) statement.getLong(3);
                        theme.iconName = text(statement, 4);
                        list.add(theme);
                    }
                } finally {
                    close(statement);
                }
                return list;
            }
            case 12:
            case 13: {
                // 12: the action assigned to one gesture, or null; 13: every assignment.
                String sql = "SELECT id, userId, gestureName, type, label, pkg, info, locked, currentUser FROM GestureDataInfo";
                // Kind 12 needs one argument, the gesture name; kind 13 needs none.
                SqlStatement statement = prepare(connection, kind == 12 ? sql + " WHERE gestureName = ?" : sql);
                ArrayList<GestureEntry> list = new ArrayList<>();
                try {
                    while (statement.step()) {
                        GestureEntry g = new GestureEntry();
                        g.id = (int) statement.getLong(0);
                        g.userId = text(statement, 1);
                        g.gestureName = text(statement, 2);
                        g.type = text(statement, 3);
                        g.label = text(statement, 4);
                        g.pkg = text(statement, 5);
                        g.info = text(statement, 6);
                        g.locked = statement.getLong(7) != 0;
                        g.currentUser = statement.getLong(8) != 0;
                        list.add(g);
                    }
                } finally {
                    close(statement);
                }
                if (kind == 12) {
                    // Null when no row matches; otherwise the first row the cursor yields.
                    return list.isEmpty() ? null : list.get(0);
                }
                return list;
            }
            case 14: {
                // The row of widget widgetId stored under parentFolder on one page, or null.
                ArrayList<AppEntity> rows = readViewItems(connection, select + " WHERE parentFolder = ? AND widgetId = ? AND pageNo = ?");
                return rows.isEmpty() ? null : rows.get(0);
            }
            default: {
                // 17: every icon the applied theme gives to an item.
                ArrayList<ThemeIconEntity> list = new ArrayList<>();
                // Every kind not listed above reaches this branch.
                SqlStatement statement = prepare(connection, "SELECT id, themePackage, iconName, label, type FROM ThemeAppIconsTable");
                try {
                    while (statement.step()) {
                        ThemeIconEntity icon = new ThemeIconEntity();
                        icon.id = statement.getLong(0);
                        icon.themePackage = text(statement, 1);
                        icon.iconName = text(statement, 2);
                        icon.label = text(statement, 3);
                        icon.type = text(statement, 4);
                        list.add(icon);
                    }
                } finally {
                    close(statement);
                }
                return list;
            }
        }
    }

    // Prepares sql and binds args in order: null as NULL, numbers and booleans as integers.
    public final SqlStatement prepare(DbConnection connection, String sql) {
        SqlStatement statement = connection.prepare(sql);
        // Binds this task's args, so the statement is ready to step once prepared.
        bind(statement, args);
        return statement;
    }

    /**
     * Binds values as parameters 1 through n. Null is bound as NULL, a Boolean as 1 or 0, and any
     * other Number by longValue, so a Double 2.7 is stored as 2. Everything else is bound as its
     * toString text.
     */
    public static void bind(SqlStatement statement, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindText(i + 1, value.toString());
            }
        }
    }

    public static String text(SqlStatement statement, int index) {
        // A NULL column gives null instead of whatever text the cursor would return for it.
        return statement.isNull(index) ? null : statement.getText(index);
    }

    public static void close(SqlStatement statement) {
        // Close failures are logged and not thrown, so a failing close inside a finally cannot
        // hide the result or the exception already on its way.
        try {
            statement.close();
        } catch (Exception e) {
            Logger2.logError("DbQueryTask", e);
        }
    }

    /**
     * Builds one AppEntity per row of sql, which must select VIEW_ITEM_COLUMNS in order; the list
     * is empty when nothing matches.
     */
    public final ArrayList<AppEntity> readViewItems(DbConnection connection, String sql) {
        ArrayList<AppEntity> list = new ArrayList<>();
        SqlStatement s = prepare(connection, sql);
        try {
            while (s.step()) {
                AppEntity e = new AppEntity();
                // Position 0 is the id, so each later column sits one place after its position in
                // VIEW_ITEM_VALUES.
                e.id = s.getLong(0);
                e.label = text(s, 1);
                e.rename = text(s, 2);
                e.type = text(s, 3);
                e.pkg = text(s, 4);
                e.infoName = text(s, 5);
                e.resIdName = text(s, 6);
                e.userId = text(s, 7);
                e.isCurrentUser = s.getLong(8) != 0;
                e.parentFolder = text(s, 9);
                // Integer columns are narrowed to int and keep only their low 32 bits.
                e.pageNo = (int) s.getLong(10);
                e.xP = (int) s.getLong(11);
                e.yP = (int) s.getLong(12);
                e.xL = (int) s.getLong(13);
                e.yL = (int) s.getLong(14);
                e.spanX = (int) s.getLong(15);
                e.spanY = (int) s.getLong(16);
                e.widgetId = (int) s.getLong(17);
                e.widgetWidthDp = (int) s.getLong(18);
                e.widgetHeightDp = (int) s.getLong(19);
                e.isSystemWidget = s.getLong(20) != 0;
                e.isResizeEnabled = s.getLong(21) != 0;
                e.useMask = s.getLong(22) != 0;
                e.useTheme = s.getLong(23) != 0;
                e.themePackage = text(s, 24);
                e.themeResIdName = text(s, 25);
                e.url = text(s, 26);
                // time is stored and read as text, not as a number.
                e.time = text(s, 27);
                e.notiCount = (int) s.getLong(28);
                e.notiColor = (int) s.getLong(29);
                e.folderIconIndex = (int) s.getLong(30);
                e.isHidden = s.getLong(31) != 0;
                e.isLocked = s.getLong(32) != 0;
                e.color = text(s, 33);
                e.colorPos = (int) s.getLong(34);
                list.add(e);
            }
        } finally {
            close(s);
        }
        return list;
    }
}
