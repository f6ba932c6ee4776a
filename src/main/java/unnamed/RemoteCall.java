/*
 * Defines one deferred operation on a connected client that answers through a sink.
 */
package unnamed;

/** A call made on a connected service client; the answer goes to resultSink. */
public interface RemoteCall {
    void accept(Object client, Object resultSink);
}
