/*
 * Database callback whose kind picks a delete or a select on one page, keyed by a single text
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A ViewItemTable statement on one desktop page with one text value: kind 3 deletes the rows of
 * that parent folder ("Desktop", "Widgets"...) on the page, kind 5 reads the rows with that label
 * on the page.
 */
public final class QueryByLabel implements Function1 {
    public final String value;
    public final int pageNo;
    public final byte kind;

    public QueryByLabel(String value, int pageNo, byte kind) {
        this.value = value;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (this.kind) {
            case 3:
                // For kind 3 the text is matched against parentFolder, not label, and the result
                // is null.
                DbOperation.run(connection, "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?", new Object[]{value, pageNo});
                return null;
            // Every kind other than 3 runs the label select, not just kind 5.
            default:
                return new DbQueryTask(kind, value, pageNo).readViewItems(connection,
                        "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable WHERE label = ? AND pageNo = ?");
        }
    }
}
