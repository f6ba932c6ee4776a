package unnamed;

import java.net.Socket;

/**
 * A connection over a socket; once noNewExchanges is called it takes no new exchanges.
 */
public final class PooledConnection {
    public final Socket socket;
    public boolean noNewExchanges;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }

    public final synchronized void noNewExchanges() {
        this.noNewExchanges = true;
    }
}
