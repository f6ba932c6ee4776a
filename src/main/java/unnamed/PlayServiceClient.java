/*
 * A one-method contract that reports the lowest service version a client accepts.
 */
package unnamed;

/** A client of a Play services API (MultiTypeHolder.clientAvailability): the lowest service version it works with. */
public interface PlayServiceClient {
    int minVersion();
}
