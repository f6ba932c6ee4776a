/*
 * Tracks one lifecycle owner's saved state. Providers are kept in insertion order. attach must run
 * while the owner is still INITIALIZED, so it belongs in the owner's construction, before any
 * lifecycle event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import java.util.LinkedHashMap;

/**
 * The saved state of one lifecycle owner: the providers that save under their keys, and the state
 * restored from the last save until it is handed out (ActionModeCallbackHolder kind 12 restores
 * and saves through it).
 */
public final class SavedStateController {
    public final LifecycleOwner owner;
    public final SyncLock lock = new SyncLock();
    /**
     * A LinkedHashMap keeps registration order, so providers are visited in the order they were
     * added.
     */
    public final LinkedHashMap<String, SavedStateRegistry.SavedStateProvider> providers = new LinkedHashMap<>();
    public boolean attached;
    public boolean restored;
    public Object restoredState;

    public SavedStateController(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Attaching is only allowed while the owner is still INITIALIZED. */
    public void attach() {
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        // Any later state, such as CREATED or STARTED, throws and leaves attached false.
        if (state != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        attached = true;
    }
}
