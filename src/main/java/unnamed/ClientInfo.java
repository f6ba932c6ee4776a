/*
 * Immutable holder of one client name string, set once in the constructor.
 */
package unnamed;

/** The client a request comes from, by name. */
public final class ClientInfo {
    public final String clientName;

    public ClientInfo(String clientName) {
        this.clientName = clientName;
    }
}
