/*
 * Deletes every row of one table through DbOperation.run on the DbConnection passed to invoke,
 * with the table chosen by the kind fixed at construction, and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Empties a theme table; kind 19 the theme app icons, 16 the installed themes' icons (ThemeInfoTable). */
public final class TableClearTask implements Function1 {
    public final byte kind;

    public TableClearTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (kind) {
            case 19:
                DbOperation.run(connection, "DELETE FROM ThemeAppIconsTable", new Object[0]);
                return null;
            case 16:
                DbOperation.run(connection, "DELETE FROM ThemeInfoTable", new Object[0]);
                return null;
            default:
                // Only kinds 19 and 16 name a table; any other kind fails here at invoke, not when
                // the task is built.
                throw new IllegalStateException("No table for kind " + kind);
        }
    }
}
