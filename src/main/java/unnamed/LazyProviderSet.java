/*
 * Both fields are built for use from several threads: pendingProviders is a ConcurrentHashMap key
 * set, and values is volatile, so a set once assigned is seen by every thread.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

/**
 * A set filled from providers: until values exists the providers wait in pendingProviders; once
 * it exists each new provider is resolved into it (SwitchRunnable kind 8).
 */
public final class LazyProviderSet {
    public final Set<Provider> pendingProviders = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> values;
}
