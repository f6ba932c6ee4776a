package unnamed;

/** A client of a remote service; getService gives the service's interface once connected. */
public class ServiceClient {
    // The connected service's interface (a binder proxy); null while not connected.
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
