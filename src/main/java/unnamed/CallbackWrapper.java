/*
 * Adapts one wrapped action to several interfaces: run and dismiss both run inner as a Runnable,
 * and do nothing when inner is null.
 */
package unnamed;

/**
 * Wraps what runs when a home drop or an item menu is done: kind 11 releases a dropped item (its
 * Runnable), kind 18 closes the folder a menu was opened from (a FolderAction). run() runs inner.
 */
public final class CallbackWrapper implements DragTarget, Runnable, PendingDialog {
    public final Object inner;
    public final byte kind;

    public CallbackWrapper(Object inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A non-null inner that is not a Runnable throws ClassCastException here.
        if (inner != null) {
            ((Runnable) inner).run();
        }
    }

    /** An item menu built with this wrapper calls dismiss once its action is done. */
    @Override
    public void dismiss() {
        run();
    }
}
