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

    public FragmentHost(BaseFragment parentFragment, ContainerCallbacks callbacks) {
        this.parentFragment = parentFragment;
        this.container = new Container(callbacks);
        this.lifecycleCallbacks = new SlotHolder(this);
    }

    /** The view container of the fragments and its host's callbacks. */
    public static final class Container {
        public final ContainerCallbacks callbacks;

        public Container(ContainerCallbacks callbacks) {
            this.callbacks = callbacks;
        }
    }
}
