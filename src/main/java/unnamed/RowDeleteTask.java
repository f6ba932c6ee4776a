/*
 * Runs one of two reads on the database connection passed to invoke, chosen by kind. Kind 12
 * collects the distinct page numbers into a list, kind 11 hands the connection to a DbQueryTask of
 * kind 2, and any other kind throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Kind 11: reads the desktop rows of page value (the page's widgets are read apart);
 * kind 12: the pages that hold a row of widget value (under "Widgets").
 */
public final class RowDeleteTask implements Function1 {
    public final int value;
    public final byte kind;

    public RowDeleteTask(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 12) {
            ArrayList<Integer> pages = new ArrayList<>();
            DbQueryTask query = new DbQueryTask((byte) 12, "Widgets", value);
            SqlStatement statement = query.prepare((DbConnection) arg, "SELECT DISTINCT pageNo FROM ViewItemTable WHERE parentFolder = ? AND widgetId = ?");
            try {
                while (statement.step()) {
                    // Page numbers are read as longs and narrowed to int.
                    pages.add((int) statement.getLong(0));
                }
            } finally {
                // Closed even if a step throws, so the statement is not left open on the
                // connection.
                DbQueryTask.close(statement);
            }
            return pages;
        }
        if (kind != 11) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        return new DbQueryTask((byte) 2, value, "Desktop").invoke(arg);
    }
}
