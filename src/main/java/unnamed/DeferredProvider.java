/*
 * Holds a ValueProvider that is not known yet behind a stable object. Calls to provide are
 * forwarded to whatever delegate is current. EMPTY stays in place until another component sets
 * delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A provider whose delegate comes later: until then delegate is EMPTY and pendingHandler waits
 * to be told (SwitchRunnable kind 7 installs the delegate once).
 */
public final class DeferredProvider implements ValueProvider {
    /** Stands until the delegate is installed; it has no value to give. */
    public static final ValueProvider EMPTY = new ValueProvider() {
        // Before a delegate is installed, every provide call fails with IllegalStateException
        // instead of returning a future.
        @Override
        public ListenableFuture provide() {
            throw new IllegalStateException("The provider is not available yet");
        }
    };

    public ProviderHandler pendingHandler;
    /**
     * volatile makes a delegate written by one thread visible to callers of provide on other
     * threads.
     */
    public volatile ValueProvider delegate;

    public DeferredProvider(ProviderHandler pendingHandler) {
        this.pendingHandler = pendingHandler;
        this.delegate = EMPTY;
    }

    @Override
    public ListenableFuture provide() {
        // The delegate is read once per call, so each call uses whichever delegate was installed
        // at that moment.
        return this.delegate.provide();
    }
}
