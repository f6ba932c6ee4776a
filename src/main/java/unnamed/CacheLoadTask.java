/*
 * Holds the connection binding of one cache read; CacheInputStream.close releases it when the
 * entry's stream is closed.
 */
package unnamed;

/** A read from the ads cache service; connection is the binding the read holds until it ends. */
public final class CacheLoadTask {
    public final ConnectionHandle connection;

    public CacheLoadTask(ConnectionHandle connection) {
        this.connection = connection;
    }
}
