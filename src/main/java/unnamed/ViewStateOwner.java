/*
 * Wraps the SavedStateRegistryController given at construction; the reference is final, so the
 * owner stays tied to that one controller.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistryController;

/** Owner of a view's saved state: its registry controller restores what was saved. */
public class ViewStateOwner {
    public final SavedStateRegistryController savedStateController;

    public ViewStateOwner(SavedStateRegistryController savedStateController) {
        this.savedStateController = savedStateController;
    }
}
