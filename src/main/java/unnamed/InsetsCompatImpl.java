/*
 * An insets implementation built either from platform WindowInsets or from another instance, both
 * passed straight to InsetsImplBase.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsCompatImpl extends InsetsImplBase {
    public InsetsCompatImpl(InsetsState insetsState, WindowInsets windowInsets) {
        super(insetsState, windowInsets);
    }

    public InsetsCompatImpl(InsetsState insetsState, InsetsCompatImpl other) {
        super(insetsState, other);
    }
}
