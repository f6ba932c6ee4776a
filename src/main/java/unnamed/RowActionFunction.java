/*
 * A database callback that deletes the ViewItemTable row whose id is rowId. Every kind, 10 or any
 * other, takes the same delete path, and invoke always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A write on one home row, run on a database connection; kind 10 deletes the row with that id. */
public final class RowActionFunction implements Function1 {
    public final int rowId;
    public final byte kind;

    public RowActionFunction(int rowId, byte kind) {
        this.rowId = rowId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (this.kind) {
            case 10:
            default:
                DbOperation.run(connection, "DELETE FROM ViewItemTable WHERE id = ?", new Object[]{this.rowId});
                return null;
        }
    }
}
