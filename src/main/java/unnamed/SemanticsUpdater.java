/*
 * Base for semantics change checks bound to one SemanticsOwnerHolder; subclasses implement
 * checkForChanges, and dirty marks that a check is pending.
 */
package unnamed;

/**
 * Checks a view's semantics for changes once a pass is due (DispatchRunnable kind 3 lays the
 * owner out, runs the check and clears dirty).
 */
public abstract class SemanticsUpdater {
    public final SemanticsOwnerHolder owner;
    public boolean dirty;

    protected SemanticsUpdater(SemanticsOwnerHolder owner) {
        this.owner = owner;
    }

    /** Compares the current semantics with the last seen and reports what changed. */
    public abstract void checkForChanges();
}
