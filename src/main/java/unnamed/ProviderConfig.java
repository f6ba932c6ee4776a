/*
 * Immutable pairing of a provider source with the signal map captured when the load started; the
 * map reference is kept as given.
 */
package unnamed;

import java.util.Map;

/** The provider source of an ad loader with the signal values taken when the load began (JsonParser2.loadNativeAd). */
public final class ProviderConfig {
    public final ProviderSource source;
    public final Map<String, Object> signals;

    public ProviderConfig(ProviderSource source, Map<String, Object> signals) {
        this.source = source;
        this.signals = signals;
    }
}
