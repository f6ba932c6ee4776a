/*
 * Function1 that runs caller-built SQL against the connection passed to invoke, after assembling
 * its positional bind values in a fixed order.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads ViewItemTable rows with a query built by the caller; kind 1 binds "Desktop" as the parent
 * folder, then the page, then each type of the IN list (one NULL when the list is null).
 */
public final class ViewItemQuery implements Function1 {
    public final String sql;
    public final int page;
    public final List<String> types;
    public final byte kind;

    public ViewItemQuery(String sql, int page, List<String> types, byte kind) {
        this.sql = sql;
        this.page = page;
        this.types = types;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Bind values must line up with the placeholders in sql: for page 3 and types [a, b] the
        // array is ["Desktop", 3, a, b].
        ArrayList<Object> values = new ArrayList<>();
        values.add("Desktop");
        values.add(page);
        // A null list adds one element and an empty list adds none, so the two cases bind a
        // different number of values.
        if (types == null) {
            values.add(null);
        } else {
            values.addAll(types);
        }
        // SELECT * returns the columns in table order, which readViewItems expects.
        return new DbQueryTask(kind, values.toArray()).readViewItems((DbConnection) arg, sql);
    }
}
