/*
 * Counts the desktop items on one page, as a Kotlin function run against a database connection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A count over ViewItemTable on a database connection; kind 13 counts the items placed on the
 * desktop page pageNo (SlotInsertTask: how many of the page's slots are taken).
 */
public final class ItemQuery implements Function1 {
    public final int pageNo;
    public final byte kind;

    public ItemQuery(int pageNo, byte kind) {
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Counts the rows whose parentFolder is "Desktop" and whose pageNo matches.
        SqlStatement statement = ((DbConnection) arg).prepare("SELECT COUNT(*) FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
        try {
            statement.bindText(1, "Desktop");
            statement.bindLong(2, pageNo);
            // A step that yields no row gives 0; the count is narrowed from long to int.
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            // The statement is closed even when binding or stepping throws.
            DbQueryTask.close(statement);
        }
    }
}
