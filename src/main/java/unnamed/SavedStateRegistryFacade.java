/*
 * A thin wrapper that keeps only its controller; all state lives in that SavedStateController.
 */
package unnamed;

/** The registry side of a SavedStateController, as its owner hands it out (kind 12's extra). */
public final class SavedStateRegistryFacade {
    public final SavedStateController controller;

    public SavedStateRegistryFacade(SavedStateController controller) {
        this.controller = controller;
    }
}
