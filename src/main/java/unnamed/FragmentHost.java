/*
 * Groups what one fragment container needs: its parent fragment, the container with the host
 * callbacks, the lifecycle callback dispatcher, the fragments awaiting activity results, and the
 * store of active fragments. The constructor builds the container and the dispatcher around this
 * host; the deque and the store start empty.
 */
package unnamed;

/**
 * The fragments of one container: the fragment they are nested in (null at the top level), the
 * container with its host's callbacks, and the dispatcher that tells lifecycle listeners about
 * each fragment's state changes.
 */
public final class FragmentHost {
    public final BaseFragment parentFragment;
    public final Container container;
    public final SlotHolder lifecycleCallbacks;
    /** Fragments that started an activity for a result, the latest last. */
    public final java.util.ArrayDeque<LaunchedFragment> launchedFragments = new java.util.ArrayDeque<>();
    public final Store store = new Store();

    public FragmentHost(BaseFragment parentFragment, ContainerCallbacks callbacks) {
        this.parentFragment = parentFragment;
        this.container = new Container(callbacks);
        // The dispatcher is given this host, so it can reach the fragments and the parent this
        // object holds.
        this.lifecycleCallbacks = new SlotHolder(this);
    }

    /** The view container of the fragments and its host's callbacks. */
    public static final class Container {
        public final ContainerCallbacks callbacks;

        public Container(ContainerCallbacks callbacks) {
            this.callbacks = callbacks;
        }
    }

    /** The active fragments by their internal name (who). */
    public static final class Store {
        public final java.util.HashMap<String, BaseFragment> active = new java.util.HashMap<>();

        /**
         * Returns null when no active fragment has that who id.
         */
        public BaseFragment findActiveFragment(String who) {
            return active.get(who);
        }
    }
}
