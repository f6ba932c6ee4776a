/*
 * Database callback that selects the view items matching four values at once: label, package,
 * parent folder and page.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Reads the ViewItemTable rows of one item: its label and package, in its parent folder, on one
 * desktop page (kind 1, a folder being renamed).
 */
public final class QueryByFolder implements Function1 {
    public final String label;
    public final String pkg;
    public final String parentFolder;
    public final int pageNo;
    public final byte kind;

    public QueryByFolder(String label, String pkg, String parentFolder, int pageNo, byte kind) {
        this.label = label;
        this.pkg = pkg;
        this.parentFolder = parentFolder;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        // The four values go to DbQueryTask in the order of the four placeholders, so a change to
        // one must be made to both; kind is passed on unchanged.
        return new DbQueryTask(kind, label, pkg, parentFolder, pageNo).readViewItems(connection,
                "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ? AND pageNo = ?");
    }
}
