/*
 * Tracks which exchange of an HTTP call is active and whether its request and response bodies are
 * still open. messageDone is called as each side of an exchange finishes. Under the object's lock
 * it clears the matching flags, and it drops activeExchange once both bodies are closed. It then
 * returns the given exception unchanged so the caller can rethrow it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.EventListener;
import okio.AsyncTimeout;

/**
 * A call's state as its exchanges see it: the active exchange, whether its request and response
 * bodies are open, and whether the call takes more exchanges.
 */
public final class CallFactory {
    public EventListener eventListener = EventListener.NONE;
    public final AsyncTimeout timeout = new AsyncTimeout();
    public boolean timeoutEarlyExit;
    public ActionHandler activeExchange;
    public boolean requestBodyOpen;
    public boolean responseBodyOpen;
    public boolean released;
    public boolean expectMoreExchanges = true;

    /**
     * Called when a side of exchange finished, normally or by failure. Each finished side closes
     * its body; once both are closed the exchange is no longer active. Gives back e.
     */
    public IOException messageDone(ActionHandler exchange, boolean requestDone, boolean responseDone, boolean responseFailed, boolean requestFailed, IOException e) {
        // A report from an exchange that is no longer the active one changes nothing.
        if (exchange != this.activeExchange) {
            return e;
        }
        synchronized (this) {
            if (requestDone || requestFailed) {
                this.requestBodyOpen = false;
            }
            if (responseDone || responseFailed) {
                this.responseBodyOpen = false;
            }
            // For example, a finished request leaves the response body open; only the later
            // response report clears the active exchange.
            if (!this.requestBodyOpen && !this.responseBodyOpen) {
                this.activeExchange = null;
            }
        }
        return e;
    }
}
