/*
 * A function that takes a database connection. Only kind 2 has a statement; any other kind throws
 * on invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 2: deletes every row of LockedAppsInfo (the locked apps), when the launcher is reset (BackgroundTask3 kind 14). */
public final class LockedAppTransaction implements Function1 {
    public final byte kind;

    public LockedAppTransaction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 2) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        // The empty argument array means the delete runs with no bound parameters.
        DbOperation.run((DbConnection) arg, "DELETE FROM LockedAppsInfo", new Object[0]);
        // The result is null, so the caller gets no row count.
        return null;
    }
}
