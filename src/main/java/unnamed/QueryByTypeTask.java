/*
 * Database callback that runs one of several launcher statements with a single text value. Deletes
 * return null, and row selects go through DbQueryTask with a WHERE on pkg or type. Two kinds
 * instead read a whole table through another DbQueryTask and filter it in memory.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

/**
 * A launcher table statement with one text value; kind picks it: 8 deletes the gesture actions of
 * a package, 19 reads the task-bar slot with a role name, 21 the theme icons of a label, 23 and 26
 * the items of a package, 24 the items of a type.
 */
public final class QueryByTypeTask implements Function1 {
    public final String value;
    public final byte kind;

    public QueryByTypeTask(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        // Built for every kind, but used only by the pkg and type selects.
        DbQueryTask query = new DbQueryTask(kind, value);
        String select = "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable";
        switch (kind) {
            case 8:
                DbOperation.run(connection, "DELETE FROM GestureDataInfo WHERE pkg = ?", new Object[]{value});
                return null;
            case 19: {
                // Returns the first slot whose name equals value; a null value never matches, so
                // it yields null.
                List list = (List) new DbQueryTask((byte) 6).invoke(connection);
                for (Object o : list) {
                    if (value != null && value.equals(((TaskBarAppData) o).name)) {
                        return o;
                    }
                }
                return null;
            }
            case 21: {
                List list = (List) new DbQueryTask((byte) 17).invoke(connection);
                // Walks backwards so a removal never shifts a row not yet visited: with three rows
                // and only row 1 kept, indices 2 and then 0 are removed.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (!ObjectUtil.areEqual(value, ((ThemeIconEntity) list.get(i)).label)) {
                        list.remove(i);
                    }
                }
                return list;
            }
            case 23:
            case 26:
                return query.readViewItems(connection, select + " WHERE pkg = ?");
            case 24:
                return query.readViewItems(connection, select + " WHERE type = ?");
            // Any other kind fails when invoked.
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
    }
}
