/*
 * Runs one SQL text on the connection's SQLiteDatabase through the SqlStatement calls. Callers
 * bind values, then call step. A query builds its cursor on the first step, and each step moves
 * one row, read with the get methods until step returns false. Any other SQL is compiled, run and
 * closed within a single step. reset closes the cursor so the next step runs the query again with
 * the bindings held then, and close ends the statement.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Statement of a DbConnection. A query (SELECT, PRAGMA, WITH) is run on the first step and each
 * step moves to the next row; any other statement is executed by step, which then returns false.
 * Bound values are kept by index (1-based) and bound again each time the statement runs.
 */
public final class CursorStatement extends BaseStatement {
    /**
     * Bound values by position: slot 0 holds parameter 1. Entries are null, Long, byte[] or
     * String, as the bind methods put them.
     */
    public final ArrayList<Object> bindings = new ArrayList<>();
    public Cursor cursor;

    public CursorStatement(DbConnection connection, String sql) {
        super(connection, sql);
    }

    public final void setBinding(int index, Object value) {
        ensureOpen();
        // Pads with nulls so a skipped index is bound as NULL; e.g. binding index 3 into an empty
        // list adds three nulls, then sets slot 2.
        while (bindings.size() < index) {
            bindings.add(null);
        }
        bindings.set(index - 1, value);
    }

    /**
     * Binds every kept value onto program by its type. Called for each freshly compiled statement
     * and from the cursor factory, so the values set before a run are the ones used.
     */
    public final void bindAll(SQLiteProgram program) {
        for (int i = 0; i < bindings.size(); i++) {
            Object value = bindings.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, (String) value);
            }
        }
    }

    public final boolean isQuery() {
        // Trimmed and upper-cased with Locale.ROOT, so leading spaces or lower-case keywords still
        // count as a query; any other opening word is run as a plain statement.
        String head = sql.trim().toUpperCase(Locale.ROOT);
        return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    @Override public void bindBlob(int index, byte[] value) { setBinding(index, value); }

    @Override public void bindNull(int index) { setBinding(index, null); }

    @Override public void bindLong(int index, long value) { setBinding(index, value); }

    @Override public void bindText(int index, String value) { setBinding(index, value); }

    @Override
    public void clearBindings() {
        super.clearBindings();
        bindings.clear();
    }

    @Override
    public boolean step() {
        ensureOpen();
        SQLiteDatabase db = connection.db;
        if (!isQuery()) {
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                bindAll(statement);
                statement.execute();
            } finally {
                statement.close();
            }
            return false;
        }
        if (cursor == null) {
            // The factory binds the kept values when the query is compiled, so bindings changed
            // later have no effect until reset drops this cursor.
            cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                bindAll(query);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
        }
        return cursor.moveToNext();
    }

    @Override
    public void reset() {
        super.reset();
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override public boolean isNull(int index) { return row().isNull(index); }

    @Override public long getLong(int index) { return row().getLong(index); }

    @Override public String getText(int index) { return row().getString(index); }

    @Override public byte[] getBlob(int index) { return row().getBlob(index); }

    @Override
    public int getColumnCount() {
        ensureOpen();
        // Zero before the first step of a query, and always zero for other SQL, which never keeps
        // a cursor.
        return cursor != null ? cursor.getColumnCount() : 0;
    }

    @Override
    public String getColumnName(int index) {
        ensureOpen();
        return cursor.getColumnName(index);
    }

    public final Cursor row() {
        ensureOpen();
        if (cursor == null) {
            throw new IllegalStateException("step() was not called: " + sql);
        }
        return cursor;
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        closed = true;
    }
}
