/*
 * Implements the registry interface by forwarding lookup, containsKey, getEntries and get
 * unchanged to a wrapped base registry, and keeps a registry config alongside that delegate.
 */
package unnamed;

import java.util.Map;

public final class DelegatingRegistry implements RegistryApi {
    public final BaseRegistry delegate;
    public final RegistryConfig config;

    public DelegatingRegistry(BaseRegistry delegate, RegistryConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    @Override
    public final LookupResult lookup(String key, Supplier2 provider) {
        return this.delegate.lookup(key, provider);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override
    public final Map getEntries() {
        return this.delegate.getEntries();
    }

    @Override
    public final Object get(String key) {
        return this.delegate.get(key);
    }
}
