/*
 * Holds a built request's extra signal values by name, keeping the map it was given.
 */
package unnamed;

import java.util.Map;

/** Extra signal values a built request carries (JsonParser2.loadNativeAd applies them to ResponseState). */
public final class RequestExtras {
    public final Map<String, Object> values;

    public RequestExtras(Map<String, Object> values) {
        this.values = values;
    }
}
