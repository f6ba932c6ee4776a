/*
 * Rebuilds window insets on each animator tick and applies them to a view. The raw fraction is
 * pushed into the shared animation state, and the interpolated fraction is read back. A
 * WindowInsetsCompat is then rebuilt in which types outside the animated mask keep their start
 * values and animated types are offset between start and end. The result is applied to the view
 * with this animation as the only running one.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHolder insetsAnimation;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int types;
    public final View view;

    public InsetsAnimationListener(AnimationHolder animation, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int types, View view) {
        this.insetsAnimation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // The fraction must be set before getInterpolatedFraction is read, because the
        // interpolated value comes from the state just updated.
        this.insetsAnimation.state.setFraction(fraction);
        float interpolatedFraction = this.insetsAnimation.state.getInterpolatedFraction();

        PathInterpolator interpolator = InsetsHelper.INTERPOLATOR;
        final InsetsBuilder builder;
        // The builder is chosen by API level, newest first. Each builder is seeded with
        // startInsets.
        if (Build.VERSION.SDK_INT >= 36)
            builder = new Api36InsetsBuilder(this.startInsets);
        else if (Build.VERSION.SDK_INT >= 35)
            builder = new Api35InsetsBuilder(this.startInsets);
        else if (Build.VERSION.SDK_INT >= 34)
            builder = new Api34InsetsBuilder(this.startInsets);
        else if (Build.VERSION.SDK_INT >= 31)
            builder = new Api31InsetsBuilder(this.startInsets);
        else if (Build.VERSION.SDK_INT >= 30)
            builder = new Api30InsetsBuilder(this.startInsets);
        else if (Build.VERSION.SDK_INT >= 29)
            builder = new Api29InsetsBuilder(this.startInsets);
        else builder = new LegacyInsetsBuilder(this.startInsets);

        // Walks the single-bit type flags 1, 2, 4 … 512, ten types in all, doubling i on each
        // pass.
        for (int i = 1; i <= 512; i <<= 1) {
            if ((this.types & i) == 0) {
                builder.setInsets(i, this.startInsets.snapshot.getInsets(i));
            } else {
                InsetsValue startValue = this.startInsets.snapshot.getInsets(i);
                InsetsValue endValue = this.endInsets.snapshot.getInsets(i);
                float remaining = 1.0F - interpolatedFraction;
                // Each edge offset is (start − end) × (1 − interpolated), rounded by adding 0.5
                // before truncating. For example, start top 100, end top 40 and interpolated 0.25
                // give 60 × 0.75 + 0.5 = 45.5, so 45. The offset shrinks to 0 as the fraction
                // reaches 1.
                builder.setInsets(i, WindowInsetsCompat.inset(startValue, (int) ((startValue.left - endValue.left) * remaining + 0.5), (int) ((startValue.top - endValue.top) * remaining + 0.5), (int) ((startValue.right - endValue.right) * remaining + 0.5), (int) ((startValue.bottom - endValue.bottom) * remaining + 0.5)));
            }
        }
        WindowInsetsCompat result = builder.build();
        // The singleton list passes only this animation alongside the rebuilt insets.
        InsetsHelper.apply(this.view, result, Collections.singletonList(this.insetsAnimation));
    }
}
