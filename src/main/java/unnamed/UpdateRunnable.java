/*
 * Runs inside the database connection passed to invoke and issues one parameterized INSERT per row
 * or icon through DbOperation.run. The kind chosen at construction decides the table and the type
 * each row is cast to. The array constructor serves kind 29 and the list constructor the other
 * kinds, and invoke always returns null.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 29: stores each theme icon of a ThemeIconEntity[] as a ThemeAppIconsTable row. The list
 * kinds store the rows FileUtils migrates from the old database: 1 LockedAppData into
 * LockedAppsInfo, 22 TaskBarAppData into TaskBarAppInfo, 28 theme app icons (FileInfo: title the
 * theme package, artist the icon name, album the label, path the type) into ThemeAppIconsTable.
 */
public final class UpdateRunnable implements Function1 {
    public final Object dao;
    public final ThemeIconEntity[] icons;
    public final List rows;
    public final byte kind;

    public UpdateRunnable(AppDao dao, ThemeIconEntity[] icons, byte kind) {
        this.dao = dao;
        this.icons = icons;
        this.rows = null;
        this.kind = kind;
    }

    public UpdateRunnable(Object dao, List rows, byte kind) {
        this.dao = dao;
        this.icons = null;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        // The list kinds return after their loop; only kind 29 falls through to the icon loop
        // below, and any other kind throws IllegalStateException.
        switch (kind) {
            case 1:
                for (Object row : rows) {
                    // Each row is cast to its kind's type, so a list holding the wrong type fails
                    // with ClassCastException at its first row.
                    LockedAppData app = (LockedAppData) row;
                    DbOperation.run(connection, "INSERT INTO LockedAppsInfo (label, packageName, isCurrentUser) VALUES (?, ?, ?)",
                            new Object[]{app.label, app.packageName, app.isCurrentUser});
                }
                return null;
            case 22:
                for (Object row : rows) {
                    TaskBarAppData app = (TaskBarAppData) row;
                    DbOperation.run(connection, "INSERT INTO TaskBarAppInfo (userId, name, packageName, info, locked, currentUser, appName, isAutoAssigned, iconPath, paginated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            new Object[]{app.userId, app.name, app.packageName, app.info, app.locked, app.currentUser, app.appName, app.isAutoAssigned, app.iconPath, app.paginated});
                }
                return null;
            case 28:
                for (Object row : rows) {
                    // FileInfo fields are reused by position: title, artist, album and path fill
                    // themePackage, iconName, label and type.
                    FileInfo icon = (FileInfo) row;
                    DbOperation.run(connection, "INSERT INTO ThemeAppIconsTable (themePackage, iconName, label, type) VALUES (?, ?, ?, ?)",
                            new Object[]{icon.title, icon.artist, icon.album, icon.path});
                }
                return null;
            case 29:
                break;
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
        // Icons are inserted in array order; an empty array inserts nothing.
        for (ThemeIconEntity icon : icons) {
            DbOperation.run(connection, "INSERT INTO ThemeAppIconsTable (themePackage, iconName, label, type) VALUES (?, ?, ?, ?)",
                    new Object[]{icon.themePackage, icon.iconName, icon.label, icon.type});
        }
        return null;
    }
}
