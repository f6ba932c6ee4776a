/*
 * A kotlin Function1 over a database connection that runs one fixed statement for its kind. Only
 * kind 2 has a statement; any other kind throws IllegalStateException when invoked, not when
 * constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 2: deletes every row of TaskBarAppInfo (the taskbar apps), when the launcher is reset (BackgroundTask3 kind 14). */
public final class AppItemTransaction implements Function1 {
    public final byte kind;

    public AppItemTransaction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 2) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        DbOperation.run((DbConnection) arg, "DELETE FROM TaskBarAppInfo", new Object[0]);
        return null;
    }
}
