/*
 * Records the last lifecycle event it received. On ON_DESTROY it unregisters itself from the
 * source's lifecycle and clears its state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the lifecycle it was added to (DispatchTask, default kind): attached from its first
 * event until the lifecycle is destroyed, when it lets go of the registry.
 */
public final class LifecycleTracker implements LifecycleEventObserver {
    public boolean attached;
    public Lifecycle registry;
    public Lifecycle.Event lastEvent;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        lastEvent = event;
        // Set on every event, not just the first; the destroy branch below clears it again.
        attached = true;
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            attached = false;
            // registry is dropped so the tracker keeps no lifecycle after destroy, while lastEvent
            // stays ON_DESTROY.
            registry = null;
        }
    }
}
