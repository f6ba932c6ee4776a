/*
 * Immutable: the callback reference is fixed at construction and cannot be swapped later.
 */
package unnamed;

/**
 * Carries the callback that receives a desktop item built off the UI thread.
 */
public final class ItemActionHolder {
    public final AppDetailCallback callback;

    public ItemActionHolder(AppDetailCallback callback) {
        this.callback = callback;
    }
}
