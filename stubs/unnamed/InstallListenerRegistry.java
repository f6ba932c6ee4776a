package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app update client's registry of install-state listeners, registered before
 * an update flow starts. The registry listens for install states while any listener is in it;
 * with no store none ever arrive.
 */
public final class InstallListenerRegistry {
    public final SearchLog helper = new SearchLog("InAppUpdater");
    public final Set<InstallStateListener> listeners = new HashSet<>();
    public boolean listening;

    /** Listens while listeners are registered, and stops when none are left. */
    public void refresh() {
        listening = !listeners.isEmpty();
        helper.log(listening ? "listening for install states" : "not listening for install states");
    }
}
