package unnamed;

/** Holds the context a platform check or a helper reads (ActionModeCallbackHolder kind 4). */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
