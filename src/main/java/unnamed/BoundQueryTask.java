/*
 * A function that binds the query values and returns the first ViewItemTable row read by
 * DbQueryTask, or null when no row comes back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 9: runs a SELECT * on ViewItemTable whose placeholders are parentFolder, isSystemWidget and
 * one per id of an IN list, for the launcher's own widgets (isSystemWidget false) under "Widgets";
 * gives the first row, or null.
 */
public final class BoundQueryTask implements Function1 {
    public final String sql;
    public final List<Integer> ids;
    public final byte kind;

    public BoundQueryTask(String sql, List<Integer> ids, byte kind) {
        this.sql = sql;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        ArrayList<Object> values = new ArrayList<>();
        // The order must match the placeholders: "Widgets" first, then false, then each id.
        values.add("Widgets");
        values.add(false);
        if (ids == null) {
            // When ids is null, one null value is bound in place of the id list.
            values.add(null);
        } else {
            values.addAll(ids);
        }
        // arg must be the DbConnection that the function is invoked with.
        ArrayList<AppEntity> rows = new DbQueryTask(kind, values.toArray()).readViewItems((DbConnection) arg, sql);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
