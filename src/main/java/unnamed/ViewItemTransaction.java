/*
 * Function1 run against a database connection that executes one fixed statement with no bind
 * values and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 11: deletes every row of ViewItemTable (the desktop items), when the launcher is reset (BackgroundTask3 kind 14). */
public final class ViewItemTransaction implements Function1 {
    public final byte kind;

    public ViewItemTransaction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only kind 11 has a statement; any other kind throws before the connection is touched.
        if (kind != 11) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        DbOperation.run((DbConnection) arg, "DELETE FROM ViewItemTable", new Object[0]);
        return null;
    }
}
