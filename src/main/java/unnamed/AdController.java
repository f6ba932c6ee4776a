/*
 * Declares the calls an ad takes: setActive switches it, with a flag for notifying, plus two
 * action entry points.
 */
package unnamed;

/** Turns an ad's activity on or off. */
public interface AdController {
    void setActive(boolean active, boolean notify);

    // DeferredAction kind 0 runs this at once.
    void performAction();

    // DeferredAction's other kinds run this only while the deferred-action flags are on.
    void performFlaggedAction();
}
