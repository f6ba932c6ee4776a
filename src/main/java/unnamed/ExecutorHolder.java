/*
 * Holds a ResponseState and an Executor that attach sets together; both stay null until attach is
 * called, and a second call replaces them.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Keeps the signal state and the background executor a loader's fire-and-forget work runs on (JsonParser2.loadNativeAd). */
public final class ExecutorHolder implements ProviderSource {
    public ResponseState state;
    public Executor executor;

    public void attach(ResponseState state, Executor executor) {
        this.state = state;
        this.executor = executor;
    }
}
