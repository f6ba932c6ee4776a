/*
 * Builds the matrix that maps a view's local coordinates into its window's coordinates, and copies
 * its nine values into the given array.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixHelper {
   public static final ViewMatrixHelper INSTANCE = new ViewMatrixHelper();

   public final void computeWindowMatrix(View view, float[] values, Matrix matrix, int[] location) {
      matrix.reset();
      view.transformMatrixToGlobal(matrix);

      // walk up to the root view
      for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
         view = (View) parent;
      }

      view.getLocationOnScreen(location);
      int screenX = location[0];
      int screenY = location[1];
      view.getLocationInWindow(location);
      // transformMatrixToGlobal yields screen coordinates; shifting by the root's window position
      // minus its screen position converts them, e.g. screen y 80 with window y 0 shifts by -80.
      matrix.postTranslate((float) (location[0] - screenX), (float) (location[1] - screenY));
      matrix.getValues(values);
   }
}
