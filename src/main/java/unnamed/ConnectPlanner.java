/*
 * Abstract base of the per-call planner: subclasses decide whether another plan exists and build
 * it, while the base keeps the call, its target address and a deque of deferred plans.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

import okhttp3.HttpUrl;

/**
 * Plans the connection attempts of one call. Plans put back by ConnectionFinder wait in
 * deferredPlans; the call's canceled flag stops the search.
 */
public abstract class ConnectPlanner {
    public final ArrayDeque<ConnectPlan> deferredPlans = new ArrayDeque<>();
    public final CallState call;
    public final Target address;

    protected ConnectPlanner(CallState call, Target address) {
        this.call = call;
        this.address = address;
    }

    /** Whether another plan can be made; failedConnection is the connection that just failed, if any. */
    public abstract boolean hasNextPlan(PooledConnection failedConnection);

    /**
     * Builds the next plan to try; building it may fail with IOException.
     */
    public abstract ConnectPlan nextPlan() throws IOException;

    /** The call being connected. */
    public static final class CallState {
        /**
         * volatile so a cancel set on one thread is seen by connecting threads without locking.
         */
        public volatile boolean canceled;
    }

    /** Where the call connects to. */
    public static final class Target {
        public final HttpUrl url;

        public Target(HttpUrl url) {
            this.url = url;
        }
    }
}
