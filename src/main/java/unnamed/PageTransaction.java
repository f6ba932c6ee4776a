/*
 * A function over a database connection that runs one parameterized DELETE. Only kind 4 has a
 * statement, and any other kind throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 4: deletes the items kept inside the folder named label on page pageNo. */
public final class PageTransaction implements Function1 {
    public final String label;
    public final int pageNo;
    public final byte kind;

    public PageTransaction(String label, int pageNo, byte kind) {
        this.label = label;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Fails before the connection is touched, so a wrong kind deletes nothing.
        if (kind != 4) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        // label and pageNo are bound by position to the two ? marks, so their order in the array
        // must match the statement.
        DbOperation.run((DbConnection) arg, "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?",
                new Object[]{label, pageNo});
        return null;
    }
}
