/*
 * Wraps a Provider so its value is created once and then shared by every caller on any thread.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    /**
     * Sentinel for "not yet created", which lets null be a valid cached value.
     */
    public static final Object UNSET = new Object();
    public volatile Provider factory;
    public volatile Object value;

    public static Provider of(Provider delegate) {
        // A provider that is already scoped is returned as is, so no second layer of caching is
        // added.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNSET;
        scopedProvider.factory = delegate;
        return scopedProvider;
    }

    // Double-checked locking: the factory runs at most once, then is released.
    @Override
    public final Object get() {
        // The fast path reads the volatile field without taking the lock.
        Object result = this.value;
        Object unset = UNSET;
        if (result == unset) {
            synchronized (this) {
                result = this.value;
                if (result == unset) {
                    result = this.factory.get();
                    // If factory.get() re-entered this provider and stored a value, a different
                    // result points to a cycle; an identical one is accepted.
                    Object current = this.value;
                    if (current != unset && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.value = result;
                    // Dropping the factory lets whatever it references be collected.
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
