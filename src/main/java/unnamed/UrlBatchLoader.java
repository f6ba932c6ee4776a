/*
 * Sends batches of URL strings out in two ways. dispatchAll fetches each URL directly when
 * tracking is off. When tracking is on, it only queues a timestamped event with the session id,
 * and no fetch happens here. fetchAll resolves each URL when a remote flag allows it and the
 * resolver supports that URL. It then attaches a listener on the main executor that carries the
 * item index forward.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Random;

public final class UrlBatchLoader {
    public final UrlSettings settings;

    public final EventTracker tracker;

    public final FetchExecutor executor;

    public final UrlSession session;

    public final UrlResolver resolver;

    public final UrlFetcher fetcher;

    public UrlBatchLoader(UrlFetcher urlFetcher, EventTracker eventTracker, UrlSettings urlSettings, UrlSession urlSession,
                          UrlResolver urlResolver, FetchExecutor fetchExecutor) {
        this.settings = urlSettings;
        this.session = urlSession;
        this.fetcher = urlFetcher;
        this.tracker = eventTracker;
        this.resolver = urlResolver;
        this.executor = fetchExecutor;
    }

    public final void dispatchAll(ArrayList arrayList, ResultCallback loadCallback) {
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object item = arrayList.get(index);
            index++;
            String next = (String) item;
            UrlSettings settings = this.settings;
            // The tracking flag is read again for each URL rather than once per batch.
            if (!settings.trackingEnabled) {
                this.fetcher.fetchUrl(next, settings.flags, this.executor, loadCallback);
                continue;
            }
            String sessionId = this.session.id;
            EventTracker tracker = this.tracker;
            long currentTimeMillis = System.currentTimeMillis();
            // The event holds the current wall-clock time, the session id and the URL. The queue
            // receives it wrapped in a task built with byte 22.
            TrackEvent bizEvent = new TrackEvent(2, currentTimeMillis, sessionId, next);
            EventQueue queue = tracker.queue;
            queue.enqueue(new EventQueueTask(queue, bizEvent, (byte) 22, false));
        }
    }

    public final void fetchAll(int itemIndex, ArrayList arrayList) {
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object item = arrayList.get(index);
            index++;
            String originalUrl = (String) item;
            ConfigKey key = AdConfigKeys.URL_RESOLUTION_ENABLED;
            ListenableFuture resolved;
            // The flag is unboxed directly, so the config map must hold a Boolean for this key, or
            // a NullPointerException is thrown.
            if (((Boolean) RemoteConfigHolder.instance.flags.get(key)).booleanValue() && UrlResolver.isSupported(originalUrl)) {
                Random random = RuntimeServices.instance.random;
                resolved = this.resolver.resolve(originalUrl, random);
            } else {
                // URLs that are not resolved are wrapped in a future through EventNames.immediate,
                // so both paths share the listener below.
                resolved = EventNames.immediate(originalUrl);
            }

            // A new scope object is created for each URL, carrying this loader and the shared
            // itemIndex. The listener runs on TaskExecutors.MAIN once the future completes.
            ApplicationScope inflight = new ApplicationScope(this, itemIndex, (byte) 23);
            TaskExecutor executor = TaskExecutors.MAIN;

            resolved.addListener(new TaskDispatcher(resolved, inflight, (byte) 0), executor);
        }
    }
}
