package unnamed;

/** Base statement bound to a connection; every operation fails once it has been closed. */
public abstract class BaseStatement implements SqlStatement {
    /**
     * Every operation must check closed first, through ensureOpen.
     */
    public final DbConnection connection;
    public final String sql;
    public boolean closed;

    public BaseStatement(DbConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    /**
     * Throws when closed; the throw null after the call only satisfies the compiler's flow
     * analysis and is never reached when the helper throws.
     */
    public final void ensureOpen() {
        if (!closed) return;
        // 21 is SQLITE_MISUSE
        SqliteErrors.throwSqliteException(21, "statement is closed");
        throw null;
    }

    @Override public void clearBindings() { ensureOpen(); }

    @Override public void reset() { ensureOpen(); }
}
