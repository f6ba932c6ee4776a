/*
 * Collects per-adapter response info for one owner. Entries are kept in a positional list and in a
 * map by response key, both synchronized wrappers. addResponseInfoAt adds an entry once per key,
 * and updateResponseInfo later fills in latency and error. selectLastEntry picks the entry to
 * report and clears results of entries after it. The key field depends on a remote config flag, so
 * all methods must see the same flag value to match entries.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfoCollector {
    public final String ownerId;
    public AdRequestRecord initialRequest;
    public AdResponse firstResponse;
    public AdapterResponseInfo lastEntry;
    /**
     * Holds the same entries as the list, keyed by resolveKey; once a key is present here, it is
     * never added again.
     */
    public final Map entriesByKey;
    public final List entries;

    public ResponseInfoCollector(String ownerId) {
        this.ownerId = ownerId;
        this.initialRequest = null;
        this.firstResponse = null;
        this.lastEntry = null;
        this.entriesByKey = (Map) Collections.synchronizedMap((Map) new HashMap());
        this.entries = (List) Collections.synchronizedList((List) new ArrayList());
    }

    /**
     * Returns primaryKey when the flag is true, fallbackKey otherwise.
     */
    public static String resolveKey(AdResponse response) {
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.responseKeyFlag)).booleanValue()) {
            return response.primaryKey;
        }
        return response.fallbackKey;
    }

    public final void selectLastEntry(AdResponse response) {
        String key;
        List entries = this.entries;
        Map map = this.entriesByKey;
        key = resolveKey(response);
        // Prefers the entry for this response's key, and falls back to the current lastEntry when
        // that is not found.
        int index = entries.indexOf(map.get(key));
        // An index below 0 or at or above the map size counts as not found.
        if (index < 0 || index >= map.size()) {
            index = entries.indexOf(this.lastEntry);
        }
        if (index < 0 || index >= map.size()) {
            return;
        }
        // Example: with entries A, B, C and B selected, C gets latency 0 and a null error, while A
        // is untouched.
        this.lastEntry = (AdapterResponseInfo) entries.get(index);
        int index2 = index;
        while (true) {
            index2 += 1;
            if (index2 >= entries.size()) {
                return;
            }
            AdapterResponseInfo info = (AdapterResponseInfo) entries.get(index2);
            info.latencyMs = 0L;
            info.error = null;
        }
    }

    /**
     * A duplicate key returns before any work. Extras values that cannot be read as strings are
     * skipped.
     */
    public final synchronized void addResponseInfoAt(AdResponse adResponse, int i) {
        Map map = this.entriesByKey;
        String key = resolveKey(adResponse);
        if (map.containsKey(key)) {
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject extras = adResponse.extras;
        Iterator<String> iter = extras.keys();
        while (iter.hasNext()) {
            String key2 = iter.next();
            try {
                bundle.putString(key2, extras.getString(key2));
            } catch (JSONException e) {
            }
        }
        // New entries start with latency 0 and no error; updateResponseInfo fills those in later.
        AdapterResponseInfo info = new AdapterResponseInfo(adResponse.adapterId, 0L, null, bundle, adResponse.adapterClass, adResponse.adapterVersion, adResponse.adapterSdkVersion, adResponse.adapterSignature);
        try {
            // A bad position is logged, and the entry is left out of the list but still put in the
            // map below.
            this.entries.add(i, info);
        } catch (IndexOutOfBoundsException e) {
            AdsSdk.instance.logger.logError("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        this.entriesByKey.put(key, info);
    }

    public final void updateResponseInfo(AdResponse adResponse, long j, AdError adError, boolean z) {
        String key = resolveKey(adResponse);
        Map map = this.entriesByKey;
        if (map.containsKey(key)) {
            // Only the first update for a known key is remembered here; later ones don't replace
            // it.
            if (firstResponse == null) {
                firstResponse = adResponse;
            }
            AdapterResponseInfo info = (AdapterResponseInfo) map.get(key);
            info.latencyMs = j;
            info.error = adError;
            // The entry becomes lastEntry only when the store flag is on and the caller passes
            // true.
            if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.storeResponseFlag)).booleanValue() && z) {
                lastEntry = info;
            }
        }
    }
}
