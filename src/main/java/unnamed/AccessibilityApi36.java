/*
 * Looks up the int overload of setChecked at run time. If the lookup or the call fails
 * reflectively, it logs a warning and uses the boolean form instead.
 */
package unnamed;

import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

/** Accessibility calls added in API 36, reached by reflection since the app compiles against 35. */
public final class AccessibilityApi36 {
    /** Sets the tri-state checked value: 0 unchecked, 1 checked, 2 partially checked. */
    public static void setChecked(AccessibilityNodeInfo info, int checkedState) {
        try {
            AccessibilityNodeInfo.class.getMethod("setChecked", int.class).invoke(info, checkedState);
        } catch (ReflectiveOperationException e) {
            Log.w("AccessibilityApi36", "setChecked(int) unavailable", e);
            // Only state 1 maps to checked; 0 and 2 both become unchecked, since the boolean form
            // has no partial state.
            info.setChecked(checkedState == 1);
        }
    }
}
