package unnamed;

import java.util.Set;

/** Stand-in for Play services' sign-in coordinator: the requested scopes, the callbacks told of the outcome and the sign-in client. */
public final class SignInCoordinator {
    /** The sign-in connection; disconnect() ends it. */
    public static final class Client {
        public boolean connected;

        /**
         * Only clears the flag; Play services would also end its service connection.
         */
        public void disconnect() {
            this.connected = false;
        }
    }

    public final Set s;
    public final Client u;
    public final ApiClientCallbacks v;

    public SignInCoordinator(Set scopes, Client client, ApiClientCallbacks callbacks) {
        this.s = scopes;
        this.u = client;
        this.v = callbacks;
    }
}
