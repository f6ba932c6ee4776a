/*
 * Contract for making a ripple for a view, plus an isEnabled check.
 */
package unnamed;

import android.view.View;

public interface RippleFactory {
    boolean isEnabled();

    RippleInstance createRipple(View view, boolean unbounded, long rippleRadius, float rippleX, float rippleY, boolean centered, DensityScope scope, float clipRadius);
}
