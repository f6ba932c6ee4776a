package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * A CoordinatorLayout that keeps the window insets it was given last and whether it draws the
 * status bar background (there is a top inset).
 */
public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public InsetsCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
