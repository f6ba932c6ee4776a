/*
 * A single callback that receives the view once its layout has finished.
 */
package unnamed;

import android.view.View;

/** Gets a view once it has been laid out. */
public interface ViewCallback {
    void onViewReady(View view);
}
