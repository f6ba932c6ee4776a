/*
 * Runs one prepared statement against SystemIdInfo for a single work spec id, as a function
 * applied to an open connection. The statement is always closed before the function returns or
 * throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A statement of the SystemIdInfo table by work spec id, run on a DbConnection: kind 6 deletes the
 * row of key, kind 7 reads it (a StoredRecord, or null when there is none).
 */
public final class StringQuery implements Function1 {
    public final String key;
    public final byte kind;

    public StringQuery(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be a DbConnection; anything else throws ClassCastException.
        DbConnection connection = (DbConnection) arg;
        // Only kind 6 deletes. Every other kind, not just 7, runs the lookup.
        switch (kind) {
            case 6: {
                SqlStatement statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                try {
                    bindKey(statement);
                    statement.step();
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    DbQueryTask.close(statement);
                }
                return null;
            }
            default: {
                SqlStatement statement = connection.prepare("SELECT work_spec_id, system_id FROM SystemIdInfo WHERE work_spec_id=?");
                try {
                    bindKey(statement);
                    // step returns false when no row matches, so a missing record becomes null
                    // rather than an error.
                    if (!statement.step()) {
                        return null;
                    }
                    // Column 0 is work_spec_id, and column 1 is system_id, read as a long and
                    // narrowed to int. The record is built before finally closes the statement.
                    return new StoredRecord(DbQueryTask.text(statement, 0), (int) statement.getLong(1));
                } finally {
                    DbQueryTask.close(statement);
                }
            }
        }
    }

    /**
     * Binds parameter 1. A null key binds SQL NULL, which work_spec_id=? never matches, so nothing
     * is deleted and nothing is found.
     */
    private void bindKey(SqlStatement statement) {
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, key);
        }
    }
}
