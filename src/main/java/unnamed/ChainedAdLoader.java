/*
 * Loads an ad through a chain of adapters named in the comma-separated ADAPTER_CHAIN remote flag.
 * It starts from a future that has already failed with AdLoadException(3), then wraps it once per
 * adapter, so each adapter runs only when the step before it failed. A listener on the callback
 * executor reports the final outcome.
 */
package unnamed;

import java.util.Map;

public final class ChainedAdLoader implements RequestHandler2 {
    public final Map loaders;
    public final RequestObserver eventSink;
    public final ListeningExecutor executor;

    public ChainedAdLoader(Map map, ListeningExecutor executor, RequestObserver observer) {
        this.loaders = map;
        this.executor = executor;
        this.eventSink = observer;
    }

    @Override
    public final AdFuture loadChain(AdRequestContext request) {
        this.eventSink.onRequest(request);
        AdFuture future = EventNames.failedFuture(new AdLoadException(3));
        ConfigKey chainKey = AdConfigKeys.ADAPTER_CHAIN;
        // Each configured adapter is tried in turn when the previous attempt failed.
        for (String str : ((String) RemoteConfigHolder.instance.flags.get(chainKey)).split(",")) {
            // Each name is trimmed before lookup, and names with no loader are skipped. If no name
            // matches, the initial failed future is returned unchanged.
            AdapterLoader loader = (AdapterLoader) this.loaders.get(str.trim());
            if (loader != null) {
                future = EventNames.catching(future, AdLoadException.class, new AdapterFallback(loader, request, (byte) 8), this.executor);
            }
        }
        RequestCallback callback = new RequestCallback(this, (byte) 12);
        ListeningExecutor callbackExecutor = AdExecutors.callbackExecutor;
        future.addListener(new TaskDispatcher(future, callback, (byte) 0), callbackExecutor);
        return future;
    }
}
