/*
 * Builds preloaded ad loaders from one set of shared dependencies. The constructor stores the
 * context, settings, scheduler, signal source, request factory, signal cache, adapter registry and
 * flag store, and creates its own ClientApi. createClient picks a loader variant from the
 * request's ad format, and each loader gets a fresh PreloadTimings from createConfig.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.ClientApi;

import java.util.concurrent.ScheduledExecutorService;

public final class AdClientFactory {
    public final AdapterRegistry adapterRegistry;
    public final ClientApi clientApi;
    public final Context context;
    public final FlagStore flagStore;
    public final RequestFactory requestFactory;
    public final SignalCache signalCache;
    public final ScheduledExecutorService scheduler;
    public final AdSettings settings;
    public final SignalSource signalSource;

    public AdClientFactory(Context context, AdSettings adSettings, ScheduledExecutorService scheduledExecutorService, SignalSource signalSource, RequestFactory requestFactory, SignalCache signalCache, AdapterRegistry adapterRegistry, FlagStore flagStore) {
        this.context = context;
        this.settings = adSettings;
        this.scheduler = scheduledExecutorService;
        this.signalSource = signalSource;
        // The ClientApi is made here rather than passed in, so every loader built by this factory
        // shares this one instance.
        this.clientApi = new ClientApi();
        this.signalCache = signalCache;
        this.requestFactory = requestFactory;
        this.adapterRegistry = adapterRegistry;
        this.flagStore = flagStore;
    }

    /**
     * Reads the delay and timeout longs from the RemoteConfigHolder singleton on every call, so a
     * loader gets the flag values current when it is created.
     */
    public final PreloadTimings createConfig() {
        ConfigFlag configFlag = AdConfigKeys.preloadDelayMs;
        RemoteConfigHolder remoteConfigHolder = RemoteConfigHolder.INSTANCE;
        return new PreloadTimings(((Long) remoteConfigHolder.flags.get(configFlag)).longValue(), ((Long) remoteConfigHolder.flags.get(AdConfigKeys.preloadTimeoutMs)).longValue(), this.signalCache, this.flagStore);
    }

    /**
     * Only ad formats with ordinals 1, 2 and 5 produce a loader, with variant bytes 1, 2 and 0.
     * For example, ordinal 5 gives variant 0. An unknown format value, or any other ordinal,
     * returns null, so callers must check the result.
     */
    public final PreloadedAdLoader createClient(PreloadRequest request, PreloadListener listener) {
        AdFormat adFormat = AdFormat.fromValue(request.adFormat);
        if (adFormat != null) {
            int ordinal = adFormat.ordinal();
            RequestFactory requestFactory2 = this.requestFactory;
            Context context2 = this.context;
            ClientApi clientApi2 = this.clientApi;
            AdSettings adSettings = this.settings;
            if (ordinal == 1) {
                return new PreloadedAdLoader(clientApi2, context2, adSettings.version, requestFactory2, request, listener, this.scheduler, this.signalSource, createConfig(), this.signalCache, (byte) 1);
            }
            if (ordinal == 2) {
                return new PreloadedAdLoader(clientApi2, context2, adSettings.version, requestFactory2, request, listener, this.scheduler, this.signalSource, createConfig(), this.signalCache, (byte) 2);
            }
            if (ordinal == 5) {
                return new PreloadedAdLoader(clientApi2, context2, adSettings.version, requestFactory2, request, listener, this.scheduler, this.signalSource, createConfig(), this.signalCache, (byte) 0);
            }
        }
        return null;
    }
}
