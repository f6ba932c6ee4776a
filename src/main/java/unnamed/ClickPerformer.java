/*
 * Implementations act on the ad they were built around, and callers pass no view, position or
 * result.
 */
package unnamed;

/** Performs a click on the ad it holds (ActionModeCallbackHolder, built with an AdView payload). */
public interface ClickPerformer {
    void handleClick();
}
