/*
 * An animation update listener whose kind picks the target's type and how the animated value is
 * applied to it.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;

import desktop.widgets.SearchBarLayout;

/**
 * Animator steps: kind 3 moves a FolderWindow's open/close progress, kind 4 the
 * LiquidGlassTabBar indicator, kind 8 a SearchBarLayout's swell, kind 9 a theme download's
 * progress bar.
 */
public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public BoundsUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Kinds 3 and 4 need the animator to produce Float values, and kinds 8 and 9 need Integer
        // values; otherwise the casts fail. Any other kind is ignored.
        switch (kind) {
            case 3:
                ((FolderWindow) target).applyProgress((float) animation.getAnimatedValue());
                break;
            case 4: {
                LiquidGlassTabBar bar = (LiquidGlassTabBar) target;
                bar.indicatorPosition = (float) animation.getAnimatedValue();
                // invalidate schedules a redraw of the bar at the new indicator position.
                bar.invalidate();
                break;
            }
            case 8:
                ((SearchBarLayout) target).setSwell((int) animation.getAnimatedValue());
                break;
            case 9: {
                // The value is the download percent times 100.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                // Takes the bar out of indeterminate mode once real progress arrives.
                activity.progressIndicator.setIndeterminate(false);
                // With a max of 10000 and the value being the percent times 100, a value of 4250
                // shows 42.5%.
                activity.progressIndicator.setMax(10000);
                activity.progressIndicator.setProgress((int) animation.getAnimatedValue());
                break;
            }
        }
    }
}
