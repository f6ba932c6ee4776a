/*
 * Wraps one weak reference so it can be passed along and checked later; the holder keeps no strong
 * link to the referent.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** Holds a weak reference to an object that should be gone by the time it is checked (DispatchRunnable kind 14). */
public final class ReferenceHolder {
    public final WeakReference reference;

    public ReferenceHolder(WeakReference reference) {
        this.reference = reference;
    }
}
