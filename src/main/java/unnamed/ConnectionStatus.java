/*
 * Immutable wrapper of one int status code, set once in the constructor.
 */
package unnamed;

/** The outcome of connecting to a service: statusCode 0 is success, any other a failure code. */
public final class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
