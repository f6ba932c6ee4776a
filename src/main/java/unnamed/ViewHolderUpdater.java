/*
 * Lets code holding only the base type trigger a rebind: the static update forwards to the
 * subclass's updateViews, and the subclass alone decides what gets refreshed.
 */
package unnamed;

/**
 * Brings a view holder up to date with its data; DispatchRunnable kind 13 runs it through the
 * static update (the class's static entry to its own update step).
 */
public abstract class ViewHolderUpdater {

    /** Rebinds the holder's views from its current data. */
    protected abstract void updateViews();

    /**
     * A null updater throws NullPointerException here, because the call is made on it directly.
     */
    public static void update(ViewHolderUpdater updater) {
        updater.updateViews();
    }
}
