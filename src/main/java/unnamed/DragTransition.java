/*
 * Tracks a vertical drag on the main activity as a progress value clamped to 0..1 and pushes each
 * new value to the activity's slide offset. onComplete starts a gesture: it registers this object
 * as the activity's appsPull, locks orientation, marks a transition running and dismisses popups.
 * onProgress then accumulates drag deltas, and onScale ends the gesture by clearing those flags
 * and picking the final offset. Mode 0 and the other modes differ in starting progress, in the
 * flags they set and in their release thresholds, while the list constructor delegates the spec
 * methods to an AnimationSpec.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.List;

/**
 * Drag-driven transition on the main activity: turns drag deltas into a clamped 0..1 progress
 * and settles open or closed on release. Mode 2 only wraps a single AnimationSpec.
 */
public final class DragTransition implements ProgressCallbacks, Animator2 {

    /**
     * Picks the branch in every switch: 0 takes the first case and any other value takes the
     * default branch.
     */
    public final byte mode;
    /**
     * Holds a MainActivity or an AnimationSpec, depending on the constructor; each method casts it
     * to one of them, and a mismatch throws ClassCastException.
     */
    public final Object target;
    public float progress;

    public DragTransition(MainActivity activity, byte mode) {
        this.mode = mode;
        this.target = activity;
    }

    /**
     * An empty list makes get(0) throw IndexOutOfBoundsException; entries after the first are not
     * used.
     */
    public DragTransition(List<AnimationSpec> config) {
        this.mode = 2;
        this.progress = -1.0f;
        this.target = config.get(0);
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    // Mode 0 starts from the activity's current drag offset, clamped to the range:
                    // 1.4 becomes 1.0 and -0.2 becomes 0.0.
                    progress = Math.max(0.0f, Math.min(1.0f, activity.dragOffsetY));
                    // onScale undoes appsPull, orientationLocked and transitionRunning, so these
                    // must be set here before any release.
                    activity.appsPull = this;
                    activity.orientationLocked = true;
                    activity.appsSheetReady = false;
                    activity.hasPendingPanelUpdate = false;
                    activity.transitionRunning = true;
                    ListUtil.dismissPopup();
                    // Dismisses the popup and nulls the reference, so a later check finds no open
                    // popup.
                    if (activity.appGridAdapter != null && activity.appGridAdapter.popupWindow != null) {
                        activity.appGridAdapter.popupWindow.dismiss();
                        activity.appGridAdapter.popupWindow = null;
                    }
                    FileUtils.dismissPopup();
                }
                return;

            default:
                // The default mode always starts fully closed, whatever the activity's offset is.
                progress = 0.0f;
                MainActivity activity = (MainActivity) target;
                activity.appsPull = this;
                activity.orientationLocked = true;
                activity.appsSheetReady = false;
                activity.isPanelOpen = false;
                activity.transitionRunning = true;
                activity.rootLayout.setVisibility(View.VISIBLE);
                // Open page UI is closed only when a current page view exists.
                if (activity.getCurrentPageView() != null) {
                    ((HomeScreenView) activity.getCurrentPageView()).closeOpenUi();
                }
                FileUtils.dismissPopup();
                return;
        }
    }

    @Override
    public void onProgress(float dragDelta) {
        switch (mode) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    // 130 dp of drag covers the full range; at density 2.0 a delta of 52 px adds
                    // 52 / 260 = 0.2, and the sum is clamped again.
                    progress = Math.max(0.0f, Math.min(1.0f, progress + (dragDelta / (activity.getResources().getDisplayMetrics().density * 130.0f))));
                    activity.setSlideOffset(progress);
                }
                return;

            default:
                {
                    MainActivity activity = (MainActivity) target;
                    progress = Math.max(0.0f, Math.min(1.0f, progress + (dragDelta / (activity.getResources().getDisplayMetrics().density * 130.0f))));
                    activity.setSlideOffset(progress);
                }
                return;
        }
    }

    @Override
    public boolean setProgress(float newProgress) {
        // Returns true when the value is unchanged and false after it stores a new one.
        if (this.progress == newProgress) return true;
        this.progress = newProgress;
        return false;
    }

    @Override
    public AnimationSpec getSpec() {
        return (AnimationSpec) target;
    }

    @Override
    public boolean isRunning(float targetProgress) {
        // The argument is ignored; this reports true until the wrapped spec reports finished.
        return !((AnimationSpec) target).isFinished();
    }

    // Release: a fast fling decides by direction, otherwise the progress threshold decides
    @Override
    public void onScale(float velocity) {
        switch (mode) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    activity.appsPull = null;
                    activity.orientationLocked = false;
                    activity.transitionRunning = false;
                    // The threshold scales with density: 600 becomes 1200 at density 2.0.
                    float flingThreshold = activity.getResources().getDisplayMetrics().density * 600.0f;
                    // Example at density 2.0: velocity -1500 exceeds 1200, so its sign gives
                    // false; velocity 300 with progress 0.75 falls back to the 0.7 threshold and
                    // gives true.
                    boolean openPanel = Math.abs(velocity) > flingThreshold ? velocity > 0.0f : progress >= 0.7f;
                    if (openPanel) {
                        activity.setSlideOffset(1.0f);
                    } else {
                        activity.hasPendingPanelUpdate = true;
                        activity.isPanelOpen = true;
                        activity.setSlideOffset(0.0f);
                        activity.bottomSheetBehavior.setState(4);
                    }
                }
                return;

            default:
                {
                    MainActivity activity = (MainActivity) target;
                    activity.appsPull = null;
                    activity.orientationLocked = false;
                    activity.transitionRunning = false;
                    float flingThreshold = activity.getResources().getDisplayMetrics().density * 600.0f;
                    // This mode opens at the lower 0.3 threshold, so a drag of 0.35 with a slow
                    // release still opens.
                    boolean openApps = Math.abs(velocity) > flingThreshold ? velocity > 0.0f : progress >= 0.3f;
                    if (openApps) {
                        activity.appsSheetReady = true;
                        activity.setSlideOffset(1.0f);
                        activity.bottomSheetBehavior.setState(3);
                    } else {
                        activity.isPanelOpen = true;
                        activity.setSlideOffset(0.0f);
                    }
                }
                return;
        }
    }

    @Override
    public float getMin() {
        return ((AnimationSpec) target).getMin();
    }

    @Override
    public boolean isEmpty() {
        // Always reports a non-empty transition.
        return false;
    }

    @Override
    public float getMax() {
        return ((AnimationSpec) target).getMax();
    }
}
