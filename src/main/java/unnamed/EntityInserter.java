/*
 * Template for writing entities to one table: subclasses supply the SQL and the binding, while
 * insert, insertArray and insertList prepare the statement, step it once per entity and always
 * close it. A single insert prepares and steps once; a list reuses one prepared statement for
 * every element. insertArray only wraps the array as a list and hands it to insertList.
 */
package unnamed;

/**
 * Inserts entities of one table through a DbConnection: createQuery gives the INSERT statement,
 * bind puts one entity's values into it; the statement is stepped once per entity.
 */
public abstract class EntityInserter {

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    public final void insert(DbConnection connection, Object entity) {
        // A null entity is a no-op and prepares nothing.
        if (entity == null) return;
        SqlStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            close(statement);
        }
    }

    public final void insertArray(DbConnection connection, Object[] entities) {
        if (entities == null) return;
        insertList(connection, java.util.Arrays.asList(entities));
    }

    public final void insertList(DbConnection connection, Iterable entities) {
        if (entities == null) return;
        SqlStatement statement = connection.prepare(createQuery());
        try {
            for (Object entity : entities) {
                // Null elements are skipped without stopping the rest of the list.
                if (entity == null) continue;
                bind(statement, entity);
                statement.step();
                // reset readies the same statement for the next row's bind; without it the next
                // step would run on a statement that has already been executed.
                statement.reset();
            }
        } finally {
            close(statement);
        }
    }

    private static void close(SqlStatement statement) {
        try {
            statement.close();
        } catch (Exception e) {
            // Close failures are only logged, so one raised from the finally block never replaces
            // an error thrown by bind or step.
            android.util.Log.w("EntityInserter", "close failed", e);
        }
    }
}
