/*
 * The caller sets the public fields before build. build copies the extras bundle into a plain map
 * and packs it with the request and type into RequestParams; responseState is only held here for
 * sharing.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of one native ad load from the app's request, its extras bundle and the
 * request type; shares its ResponseState with the loader (JsonParser2 kind 5).
 */
public final class NativeRequestBuilder {
    public ResponseState responseState;
    public NativeAdRequest request;
    public Bundle extras;
    public int requestType;

    public RequestParams build() {
        RequestExtras requestExtras = null;
        // With no bundle the extras stay null rather than an empty map; an empty bundle gives an
        // empty map.
        if (extras != null) {
            Map<String, Object> values = new HashMap<>();
            for (String key : extras.keySet()) {
                values.put(key, extras.get(key));
            }
            requestExtras = new RequestExtras(values);
        }
        return new RequestParams(request, requestType, requestExtras);
    }
}
