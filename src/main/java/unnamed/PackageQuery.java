/*
 * A Function1 run against a DbConnection. For one package and user flag, it either deletes the
 * locked-app row or reads the package's launcher items.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A statement on the rows of one app for one user; kind 2 deletes its locked-app entry, kind 5
 * reads its launcher items.
 */
public final class PackageQuery implements Function1 {
    public final byte kind;
    public final String pkg;
    public final boolean isCurrentUser;

    public PackageQuery(byte kind, String pkg, boolean isCurrentUser) {
        this.kind = kind;
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        if (kind == 2) {
            DbOperation.run(connection, "DELETE FROM LockedAppsInfo WHERE packageName = ? AND isCurrentUser = ?", new Object[]{pkg, isCurrentUser});
            // Returns null after the delete, since nothing is read.
            return null;
        }
        // Every kind except 2 takes the read path and passes its kind on to DbQueryTask; the two
        // placeholders bind pkg, then isCurrentUser.
        return new DbQueryTask(kind, pkg, isCurrentUser).readViewItems(connection,
                "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable WHERE pkg = ? AND isCurrentUser = ?");
    }
}
