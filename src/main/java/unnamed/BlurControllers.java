/*
 * Maps a view's coordinates into another view's coordinates by passing through screen-global
 * coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/** Geometry of the live blur's snapshot (BlurBackdropRenderer). */
public final class BlurControllers {

    /** Fills matrix with the map from view's coordinates to layout's; false when layout's map cannot be undone. */
    public static boolean mapToLayout(View view, View layout, Matrix matrix) {
        Matrix layoutMatrix = new Matrix();
        view.transformMatrixToGlobal(matrix);
        layout.transformMatrixToGlobal(layoutMatrix);
        // Example, with no transforms: the view sits at global (100, 200) and the layout at (0,
        // 50), so view point (0, 0) maps to (100, 150).
        return layoutMatrix.invert(layoutMatrix) && matrix.postConcat(layoutMatrix);
    }
}
