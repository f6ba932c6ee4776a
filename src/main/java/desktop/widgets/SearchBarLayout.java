/*
 * Lets a horizontal bar swell: its measured height grows by swell pixels, and a translation keeps
 * it extending equally above and below the top it had before growing. startSwell turns off
 * clipping on ancestors, records them and animates swell up to about 80% of the height. settle
 * animates swell back to 0, and restoreClipping turns the recorded clipping back on. onMeasure
 * also hides trailing children that do not fit beside the first weighted child. A static weak
 * reference names one active layout that settleActive can collapse.
 */
package desktop.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.BoundsUpdateListener;
import unnamed.Interpolators;
import unnamed.SwellAnimatorListener;
import unnamed.SwellCallback;
import unnamed.SwellStartRunnable;
import unnamed.TaskDispatcher2;

public class SearchBarLayout extends LinearLayout {
    public static final PathInterpolator swellInterpolator = new PathInterpolator(0.3f, 0, 0.1f, 1);
    /**
     * The reference is weak so this static field does not keep a detached layout alive. settle and
     * onDetachedFromWindow clear it when it points at this layout.
     */
    public static WeakReference activeLayout;
    /**
     * Holds only the ancestors whose clipping startSwell turned off, so restoreClipping turns back
     * on only what was on before.
     */
    public final ArrayList clippedChildren = new ArrayList();
    public final ArrayList clipPaddingParents = new ArrayList();
    public int swell;
    /**
     * The on-screen top that setSwell records when swell leaves 0; onLayout positions the view
     * relative to it.
     */
    public int anchorTop;
    public ValueAnimator animator;

    public SearchBarLayout(Context context) {
        super(context);
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void settleActive() {
        final WeakReference active = activeLayout;
        final SearchBarLayout a = (active != null) ? (SearchBarLayout) active.get() : null;
        if (a != null && a.getSwell() > 0)
            a.settle(180L);
    }

    private void settle(long delay) {
        final WeakReference active = activeLayout;
        if (active != null && active.get() == this) activeLayout = null;
        final int from = getSwell();
        final int to = 0;
        // Collapses from the current swell to 0 after the delay, over 300 ms.
        animateSwell(from, to, delay, 300L, swellInterpolator, new TaskDispatcher2(this, (byte) 20));
    }

    public final void animateSwell(int from, int to, long delay, long duration, Interpolator interpolator
            , Runnable onEnd) {
        // Listeners are removed before cancel so that the replaced animation's end callback does
        // not run.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        final ValueAnimator a = ValueAnimator.ofInt(from, to);
        a.setStartDelay(delay);
        a.setDuration(duration);
        a.setInterpolator(interpolator);
        a.addUpdateListener(new BoundsUpdateListener(this, (byte) 8));
        a.addListener(new SwellAnimatorListener(this, a, onEnd));
        animator = a;
        a.start();
    }

    /**
     * Children before the first weighted child are measured unconstrained, and their widths plus
     * margins are taken from maxWidth. Children after it are then checked from the last one
     * backward: each is shown if it fits in what remains and set GONE otherwise. With maxWidth
     * 300, leading width 100 and trailing widths 80, 90, 50 counted from the end, 80 fits (120
     * left), 90 fits (30 left) and 50 is hidden. With no weighted child nothing changes.
     */
    public final void hideOverflowChildren(int maxWidth) {
        final int N = getChildCount();
        int firstWeightedIndex = N;
        for (int i = 0; i < N; i++) {
            final View v = getChildAt(i);
            if (((LinearLayout.LayoutParams) v.getLayoutParams()).weight > 0) {
                firstWeightedIndex = i;
                break;
            }
        }
        if (firstWeightedIndex < N) {
            int w = 0;
            int i;
            final int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (i = 0; i < firstWeightedIndex; i++) {
                final View v = getChildAt(i);
                v.measure(measureSpec, measureSpec);
                final LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                w += (v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            int availableWidth = maxWidth - w;
            for (i = N - 1; i > firstWeightedIndex; i--) {
                final View v = getChildAt(i);
                v.measure(measureSpec, measureSpec);
                final LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                w = (v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                // A child that does not fit does not stop the walk, so a narrower child closer to
                // the weighted one may still be shown.
                final boolean visible = (w <= availableWidth);
                if (visible == true) availableWidth -= w;
                final int newVisibility = (visible == true) ? View.VISIBLE : View.GONE;
                if (v.getVisibility() != newVisibility) v.setVisibility(newVisibility);
            }
        }
    }

    public final void settleOnFocus(Activity activity) {
        // Collapses at once, with no delay, and only while the activity window has focus.
        if (activity.hasWindowFocus() == true) {
            final int swell = getSwell();
            if (swell > 0)
                settle(0L);
        }
    }

    public final void restoreClipping() {
        final int clippedChildrenSize = clippedChildren.size();
        for (int i = 0; i < clippedChildrenSize; i++)
            ((ViewGroup) clippedChildren.get(i)).setClipChildren(true);
        clippedChildren.clear();

        final int clipPaddingParentsSize = clipPaddingParents.size();
        for (int i = 0; i < clipPaddingParentsSize; i++)
            ((ViewGroup) clipPaddingParents.get(i)).setClipToPadding(true);
        clipPaddingParents.clear();
    }

    public final void startSwell(Activity activity, SwellCallback callback) {
        // Starts only when no animation is running, the bar has height, is shown and has a
        // ViewGroup parent. Otherwise the callback completes at once with null.
        if (animator == null && getHeight() != 0 && isShown() == true
                && getParent() instanceof ViewGroup) {
            restoreClipping();
            View v = this;
            // Walks every ViewGroup ancestor up to the root so the swelled bar can draw outside
            // its parents' bounds.
            while (true) {
                final ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    final ViewGroup group = (ViewGroup) parent;
                    v = group;
                    if (group.getClipChildren() == true) {
                        group.setClipChildren(false);
                        clippedChildren.add(group);
                    }
                    if (group.getClipToPadding() == true) {
                        group.setClipToPadding(false);
                        clipPaddingParents.add(group);
                    }
                } else break;
            }
            // The target swell is about 80% of the current height; 100 px gives 80.
            final int to = Math.round(getHeight() * 0.79999995f);
            animateSwell(0, to, 0L, 110L, Interpolators.swell, new SwellStartRunnable(this, callback, activity, (byte) 6));
        } else callback.complete(null);
    }

    public int getSwell() {
        return swell;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels without callbacks and resets swell, translation and clipping, so a detached bar
        // is left unswelled.
        final Animator a = animator;
        if (a != null) {
            a.removeAllListeners();
            a.cancel();
            animator = null;
        }
        restoreClipping();
        swell = 0;
        setTranslationY(0f);
        final WeakReference active = activeLayout;
        if (active != null && active.get() == this) activeLayout = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final float ty;
        // Adds up each view's top minus its parent's scrollY to get the current top in root
        // coordinates. It then shifts the bar so its top sits half a swell above anchorTop:
        // anchorTop 500, current top 500 and swell 80 give -40.
        if (swell > 0) {
            final int anchorTop = this.anchorTop;
            View v = this;
            int accumulatedTop = 0;
            while (true) {
                final int top = v.getTop() + accumulatedTop;
                final ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    v = (View) parent;
                    accumulatedTop = top - v.getScrollY();
                } else {
                    ty = anchorTop - top - (float) swell / 2f;
                    break;
                }
            }
        } else ty = 0f;

        setTranslationY(ty);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unbounded width every trailing child is allowed; otherwise the limit is the
        // space inside the padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            hideOverflowChildren(Integer.MAX_VALUE);
        } else {
            hideOverflowChildren(MeasureSpec.getSize(widthMeasureSpec)
                    - getPaddingLeft() - getPaddingRight());
        }

        // Under an exact height the spec itself is enlarged, so children lay out in the taller
        // space. Otherwise the bar is measured normally and swell is added on top.
        if (swell > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            final int size = MeasureSpec.getSize(heightMeasureSpec) + swell;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (swell > 0)
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + swell);
        }
    }

    public void setSwell(int swell) {
        // Negative values clamp to 0, and an unchanged value skips the layout request.
        swell = Math.max(0, swell);
        if (this.swell != swell) {
            if (this.swell == 0) {
                // remember the on-screen top before the swell starts
                int accumulatedTop = 0;
                View v = this;
                while (true) {
                    final int top = v.getTop() + accumulatedTop;
                    final ViewParent parent = v.getParent();
                    if (parent instanceof View) {
                        v = (View) parent;
                        accumulatedTop = top - v.getScrollY();
                    } else {
                        anchorTop = top;
                        break;
                    }
                }
            }
            this.swell = swell;
            requestLayout();
        }
    }
}
