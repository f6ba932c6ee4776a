/*
 * Stores a list of rows on a connection, with one insert statement per row. Kind 0 writes
 * ThemeInfo rows and returns null. Kind 7 writes AppEntity rows and returns their new ids. Any
 * other kind throws. Transactions are left to the caller, such as DatabaseUtils.execute.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stores a list of rows in one go on a database connection (FileUtils' migration of the old
 * database), by kind: 0 ThemeInfo rows into ThemeInfoTable; 7 home items (AppEntity) into
 * ViewItemTable, returning their new row ids.
 */
public final class DbBatchTask implements Function1 {
    public final Object dao;
    public final List rows;
    public final byte kind;

    public DbBatchTask(Object dao, List rows, byte kind) {
        this.dao = dao;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (kind) {
            case 0:
                for (Object row : rows) {
                    ThemeInfo theme = (ThemeInfo) row;
                    // The five values are bound in the same order as the column list.
                    DbOperation.run(connection, "INSERT INTO ThemeInfoTable (drawableId, pkgName, info, bgId, iconName) VALUES (?, ?, ?, ?, ?)",
                            new Object[]{theme.drawableId, theme.pkgName, theme.info, theme.bgId, theme.iconName});
                }
                return null;
            case 7: {
                long[] ids = new long[rows.size()];
                for (int i = 0; i < ids.length; i++) {
                    // marks(34) gives one placeholder for each of the 34 columns in
                    // VIEW_ITEM_VALUES, matching DbOperation.values.
                    DbOperation.run(connection, "INSERT INTO ViewItemTable (" + DbOperation.VIEW_ITEM_VALUES + ") VALUES ("
                            + DbOperation.marks(34) + ")", DbOperation.values((AppEntity) rows.get(i)));
                    // Read right after each insert, so ids[i] is the row id of rows.get(i); an
                    // empty list yields an empty array.
                    ids[i] = DbOperation.lastRowId(connection);
                }
                return ids;
            }
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
    }
}
