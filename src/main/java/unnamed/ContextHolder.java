package unnamed;

/** Holds the context a platform check or a helper reads (ActionModeCallbackHolder kind 4). */
public final class ContextHolder {
    public final Object context;
    /** The reference that must be cleared by the time DispatchRunnable kind 14 checks it. */
    public ReferenceHolder holder;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
