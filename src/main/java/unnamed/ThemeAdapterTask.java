/*
 * Pairs a unit of theme-list work with the Owner to notify. It carries no work data of its own,
 * only that owner reference.
 */
package unnamed;

/** A piece of theme-list work whose owner is told when it is done (MultiTaskRunnable kind 15, on the UI thread). */
public final class ThemeAdapterTask {
    /** Told when one of its tasks is done. */
    public interface Owner {
        void onTaskDone(ThemeAdapterTask task);
    }

    public final Owner owner;

    public ThemeAdapterTask(Owner owner) {
        this.owner = owner;
    }
}
