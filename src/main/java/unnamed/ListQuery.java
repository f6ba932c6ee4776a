/*
 * A Function1 over a DbConnection that runs one fixed SELECT DISTINCT, reads column 0 of each row
 * as text, and returns the ids as an ArrayList. The statement is closed in finally, even when a
 * step throws.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A read run on a DbConnection; kind 27 lists the distinct work spec ids of the SystemIdInfo table
 * (ActionModeCallbackHolder.queryAll).
 */
public final class ListQuery implements Function1 {
    public final byte kind;

    public ListQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        ArrayList<String> ids = new ArrayList<>();
        SqlStatement statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
        try {
            // step returns false once the rows run out, so an empty table gives an empty list.
            while (statement.step()) {
                ids.add(DbQueryTask.text(statement, 0));
            }
        } finally {
            DbQueryTask.close(statement);
        }
        return ids;
    }
}
