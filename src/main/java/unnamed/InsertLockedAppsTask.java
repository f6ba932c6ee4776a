/*
 * Runs as a one-argument function on a DbConnection. Kind 0 inserts one row per app, binding
 * label, packageName and isCurrentUser to the three placeholders in that order; any other kind
 * throws IllegalStateException before the connection is used.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 0: stores each locked app of a LockedAppData[] as a LockedAppsInfo row. */
public final class InsertLockedAppsTask implements Function1 {
    public final LockedAppDao dao;
    public final LockedAppData[] apps;
    public final byte kind;

    public InsertLockedAppsTask(LockedAppDao dao, LockedAppData[] apps, byte kind) {
        this.dao = dao;
        this.apps = apps;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 0) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        // An empty array issues no statement, and invoke returns null in either case.
        for (LockedAppData app : apps) {
            DbOperation.run((DbConnection) arg, "INSERT INTO LockedAppsInfo (label, packageName, isCurrentUser) VALUES (?, ?, ?)",
                    new Object[]{app.label, app.packageName, app.isCurrentUser});
        }
        return null;
    }
}
