/*
 * Immutable wrapper for one request payload, which getPayload returns unchanged; the payload's
 * type is left to the caller.
 */
package unnamed;

/** The request a service client sends once connected (ScreenStateReceiver.onConnected). */
public final class ClientRequestInfo {
    public final Object payload;

    public ClientRequestInfo(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
