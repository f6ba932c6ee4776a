/*
 * Pairs a request builder with the consumer of its built form, plus a one-permit semaphore that
 * lets only one hand-over run at a time.
 */
package unnamed;

import java.util.concurrent.Semaphore;

/**
 * A request whose built form is handed to responseConsumer, one at a time under semaphore
 * (TaskDispatcher2 kind 4).
 */
public final class RequestHolder {
    /** Builds the request's current form. */
    public interface Builder {
        Object build();
    }

    /**
     * With a single permit, at most one hand-over holds it, and others wait until it is released.
     */
    public final Semaphore semaphore = new Semaphore(1);
    public final Builder request;
    public ResponseConsumer responseConsumer;
    /** When this request fails, every waiting request is submitted at once. */
    public boolean drainOnFailure;

    public RequestHolder(Builder request, ResponseConsumer responseConsumer) {
        this.request = request;
        this.responseConsumer = responseConsumer;
    }
}
