/*
 * Calls an RtbAdapter's collectSignals with the collector's context, format and ad size, plus the
 * server parameters, the first extras bundle and the callback. Results reach the adapter's
 * callback. The future is touched here only when the adapter throws a RuntimeException. Running
 * this task on an executor keeps the adapter's work off the submitting thread.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Collects an adapter's signals off the calling thread, with the first network-extras bundle of
 * the list.
 */
public final class CollectSignalsTask implements Runnable {
    public final RtbSignalCollector collector;
    public final RtbAdapter adapter;
    public final Bundle serverParameters;
    public final List extras;
    public final SignalCallback callback;
    public final SignalFuture future;

    public CollectSignalsTask(RtbSignalCollector collector, RtbAdapter adapter, Bundle serverParameters, List extras, SignalCallback callback, SignalFuture future) {
        this.collector = collector;
        this.adapter = adapter;
        this.serverParameters = serverParameters;
        this.extras = extras;
        this.callback = callback;
        this.future = future;
    }

    @Override
    public final void run() {
        RtbSignalCollector collector = this.collector;
        // extras must hold a Bundle at index 0. This read sits before the try, so an exception
        // from it is not passed to the future.
        Bundle networkExtras = (Bundle) this.extras.get(0);
        try {
            // The collector's context is wrapped in a new ContextHandle on every run.
            this.adapter.collectSignals(new ContextHandle(collector.context), collector.format, this.serverParameters, networkExtras, collector.requestConfig.adSize, this.callback);
        } catch (RuntimeException e) {
            // A failing adapter leaves the future to the timeout, or fails it when none is set.
            this.future.setException(e);
        }
    }
}
