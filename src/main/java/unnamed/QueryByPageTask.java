/*
 * Database callback that selects a page's view items by label and type; it supports one kind only.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 4: the rows of page pageNo with label query and item type type. */
public final class QueryByPageTask implements Function1 {
    public final String query;
    public final String type;
    public final int pageNo;
    public final byte kind;

    public QueryByPageTask(String query, String type, int pageNo, byte kind) {
        this.query = query;
        this.type = type;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any kind other than 4 fails when invoked, not when constructed.
        if (kind != 4) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        String select = "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable WHERE label = ? AND type = ? AND pageNo = ?";
        // query, type and pageNo fill the three placeholders in that order.
        return new DbQueryTask(kind, query, type, pageNo).readViewItems((DbConnection) arg, select);
    }
}
