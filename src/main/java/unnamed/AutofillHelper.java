/*
 * Forwards a virtual child's visibility change to the AutofillManager, so autofill knows which
 * virtual parts of a custom view are on screen.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;

/** Autofill notifications. */
public final class AutofillHelper {
    private AutofillHelper() {
    }

    /** Tells autofill that the virtual child virtualId of view became visible or hidden. */
    public static void notifyVisibility(View view, AutofillManager manager, int virtualId, boolean visible) {
        manager.notifyViewVisibilityChanged(view, virtualId, visible);
    }
}
