/*
 * Keeps running work by work spec id together with the cancelled ids and the listeners, all meant
 * to be touched under lock. lookup and takeWorker read and remove entries of workers and leave
 * locking to the caller. interruptWorker is static and takes no lock, so it can be given the
 * result of takeWorker after the lock is released.
 */
package unnamed;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the units of work (CacheSlot) by id and tells its listeners when one has run. The running
 * slots, the cancelled ids and the listeners are guarded by lock.
 */
public final class ListenerHub {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    /**
     * Keyed by work spec id, so each id has at most one running slot.
     */
    public final Map<String, CacheSlot> workers = new HashMap<>();
    public final Set<String> cancelledIds = new HashSet<>();
    public final List<EventListener> listeners = new ArrayList<>();

    /** The running slot of the work id, or null; call under lock. */
    public final CacheSlot lookup(String workSpecId) {
        return this.workers.get(workSpecId);
    }

    /** Removes and returns the running slot of the work id, or null; call under lock. */
    public final CacheSlot takeWorker(String workSpecId) {
        return this.workers.remove(workSpecId);
    }

    /** Interrupts the slot of the work id with the stop reason; false when it was not running. */
    public static boolean interruptWorker(String workSpecId, CacheSlot worker, int reason) {
        // A null slot means the id was not running; it is only logged and reported as false, so
        // callers can pass lookup's or takeWorker's result straight in.
        if (worker == null) {
            Logger.get().debug(TAG, "No running work to interrupt for " + workSpecId);
            return false;
        }
        // The stop reason is passed on unchanged to the slot's interrupt.
        worker.interrupt(reason);
        Logger.get().debug(TAG, "Interrupted work " + workSpecId);
        return true;
    }
}
