/*
 * A callback run with each new connection once it is open and configured.
 */
package unnamed;

/** Told each time a connection to the database has been opened and configured. */
public interface DbCallback {
    void onOpen(DbConnection connection);
}
