/*
 * Stores callbacks, each with a value beside it, in Pairs: two parallel lists kept in step under
 * the Pairs lock. notifyCallback checks membership just before delivering, so a callback removed
 * while an event is going round is skipped. forEachPair walks a snapshot taken under the lock and
 * calls the action outside it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Registered callbacks, each with a value stored beside it; SwitchRunnable kind 6 hands an event
 * to every pair.
 */
public final class CallbackRegistry {
    public final Pairs callbacks = new Pairs();

    /** Delivers event to callback unless it was removed from registry meanwhile. */
    public static void notifyCallback(CallbackEvent event, CallbackRegistry registry, Object callback, Object value) {
        if (registry.callbacks.contains(callback)) {
            event.deliver(callback, value);
        }
    }

    /** Callback and value pairs in the order they were added. */
    public static final class Pairs {
        private final ArrayList<Object> firsts = new ArrayList<>();
        private final ArrayList<Object> seconds = new ArrayList<>();

        /**
         * Both lists grow together, so index i always pairs firsts[i] with seconds[i].
         */
        public synchronized void add(Object first, Object second) {
            firsts.add(first);
            seconds.add(second);
        }

        public synchronized boolean contains(Object first) {
            return firsts.contains(first);
        }

        /** Runs action on a copy, so an action may add or remove pairs. */
        public void forEachPair(PairCallback action) {
            ArrayList<Object> a;
            ArrayList<Object> b;
            synchronized (this) {
                a = new ArrayList<>(firsts);
                b = new ArrayList<>(seconds);
            }
            // The walk covers only the snapshot: a pair added now is seen only by the next
            // forEachPair.
            for (int i = 0; i < a.size(); i++) {
                action.accept(a.get(i), b.get(i));
            }
        }
    }
}
