/*
 * Builds and caches one AdManager per ad type. On the first request for a type it reads that
 * type's capacity, refill threshold, timeout, ad unit and request parameters from the shared
 * remote config and wraps them in an AdRequestConfig. It then wires a loader, a listener adapter
 * and a manager around that config. Later requests for the same type get the cached manager.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AdManagerRegistry {
    /**
     * Keyed by AdType and holds at most one manager per type. Nothing in this class removes
     * entries, so a manager stays cached as long as this registry does.
     */
    public final HashMap<AdType, AdManager> cache = new HashMap<AdType, AdManager>();

    public final AdManager getOrCreate(final AdType adType, final Context context, final AdCallback adCallback, final AdRequestParams adRequestParams) {
        AdRequestConfig adRequestConfig = null;
        // On a cache hit the context, callback and request params passed in are ignored. The
        // manager keeps whatever it was built with on the first call for this type.
        final AdManager manager = this.cache.get(adType);
        if (manager != null) {
            return manager;
        }
        if (adType == AdType.Rewarded) {
            final ConfigValues configValues = RemoteConfigHolder.instance.configValues;
            // Config values come back as Object and are cast here, so a stored value of another
            // type fails with ClassCastException.
            final int capacity = (Integer) configValues.getValue(AdConfigKeys.REWARDED_CAPACITY);
            final int refillThreshold = (Integer) configValues.getValue(AdConfigKeys.REWARDED_REFILL_THRESHOLD);
            final int timeout = (Integer) configValues.getValue(AdConfigKeys.REWARDED_TIMEOUT);
            final String adUnit = (String) configValues.getValue(AdConfigKeys.REWARDED_AD_UNIT);
            final String requestParams = (String) configValues.getValue(AdConfigKeys.REWARDED_REQUEST_PARAMS);
            final String extras = (String) configValues.getValue(AdConfigKeys.REWARDED_EXTRAS);
            adRequestConfig = new AdRequestConfig(context, adType, capacity, refillThreshold, timeout, adUnit, requestParams);
        } else if (adType == AdType.Interstitial) {
            final ConfigValues configValues2 = RemoteConfigHolder.instance.configValues;
            final int capacity = (Integer) configValues2.getValue(AdConfigKeys.INTERSTITIAL_CAPACITY);
            final int refillThreshold = (Integer) configValues2.getValue(AdConfigKeys.INTERSTITIAL_REFILL_THRESHOLD);
            final int timeout = (Integer) configValues2.getValue(AdConfigKeys.INTERSTITIAL_TIMEOUT);
            final String adUnit = (String) configValues2.getValue(AdConfigKeys.INTERSTITIAL_AD_UNIT);
            final String requestParams = (String) configValues2.getValue(AdConfigKeys.INTERSTITIAL_REQUEST_PARAMS);
            final String extras = (String) configValues2.getValue(AdConfigKeys.INTERSTITIAL_EXTRAS);
            adRequestConfig = new AdRequestConfig(context, adType, capacity, refillThreshold, timeout, adUnit, requestParams);
        } else if (adType == AdType.AppOpen) {
            final ConfigValues configValues3 = RemoteConfigHolder.instance.configValues;
            final int capacity = (Integer) configValues3.getValue(AdConfigKeys.APP_OPEN_CAPACITY);
            final int refillThreshold = (Integer) configValues3.getValue(AdConfigKeys.APP_OPEN_REFILL_THRESHOLD);
            final int timeout = (Integer) configValues3.getValue(AdConfigKeys.APP_OPEN_TIMEOUT);
            final String adUnit = (String) configValues3.getValue(AdConfigKeys.APP_OPEN_AD_UNIT);
            final String requestParams = (String) configValues3.getValue(AdConfigKeys.APP_OPEN_REQUEST_PARAMS);
            final String extras = (String) configValues3.getValue(AdConfigKeys.APP_OPEN_EXTRAS);
            adRequestConfig = new AdRequestConfig(context, adType, capacity, refillThreshold, timeout, adUnit, requestParams);
        }
        // The same loader instance goes to both the adapter and the manager, so both work with one
        // loader built from this type's config.
        final AdLoaderWrapper adLoader = new AdLoaderWrapper(adRequestConfig);
        final AdListenerAdapter callback = new AdListenerAdapter(adLoader, adCallback, adRequestParams);
        final AdManager manager2 = new AdManager(adLoader, callback);
        // The manager is stored before returning, so the next call for this type takes the cache
        // path above.
        this.cache.put(adType, manager2);
        return manager2;
    }
}
