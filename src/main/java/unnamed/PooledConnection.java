/*
 * Tracks whether a socket-backed connection may still take new exchanges. Both methods synchronize
 * on the connection, so the flag and the count change together.
 */
package unnamed;

import java.net.Socket;

/**
 * A connection over a socket; once noNewExchanges is called it takes no new exchanges.
 */
public final class PooledConnection implements ConnectionCarrier {
    public final Socket socket;
    public boolean noNewExchanges;
    /**
     * Grows by one on each trackFailure and is never reset here.
     */
    public int failureCount;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }

    public final synchronized void noNewExchanges() {
        this.noNewExchanges = true;
    }

    /** A failed call counts against the connection, which then takes no new exchanges. */
    @Override
    public final synchronized void trackFailure(CallFactory call, java.io.IOException e) {
        this.failureCount++;
        this.noNewExchanges = true;
    }
}
