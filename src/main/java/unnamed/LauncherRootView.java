/*
 * A plain FrameLayout with only the two-argument constructor, which XML inflation calls.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of the home activity's layout (id launcher_root). */
public class LauncherRootView extends FrameLayout {
    public LauncherRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
