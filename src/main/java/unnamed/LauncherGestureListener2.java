/*
 * Gesture listener for the launcher's MainActivity that consumes vertical flings and turns a long
 * press into edit mode. Both act only while panelPager is absent, or initialized and resting
 * exactly on page 0. Long presses are further gated by the MenuController flags.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelPager;

public final class LauncherGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    public final Context context;
    public final MenuController state;
    public final float minFlingVelocity;

    public LauncherGestureListener2(MainActivity context, MenuController state) {
        this.context = context;
        this.state = state;
        // Computed once at construction from 1500 dp through FileUtils.dpToPx, then compared
        // against the fling's velocityY.
        this.minFlingVelocity = FileUtils.dpToPx(1500.0F, context);
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        boolean ret = false;
        MainActivity activity = (MainActivity)this.context;
        if(downEvent != null) {
            PanelPager panelPager = activity.panelPager;
            // Flings are only handled on the first, settled page (or without a pager)
            if(panelPager != null && (!panelPager.initialized || panelPager.getCurrentItem() != 0 || panelPager.getScrollFraction() != 0f)) {
                return ret;
            }
            else {
                // Mostly horizontal flings stay unconsumed; for example, velocityX 900 with
                // velocityY -400 returns false.
                if(Math.abs(velocityX) > Math.abs(velocityY)) {
                    return ret;
                }

                // Only a fast upward fling, with velocityY below the negative threshold and
                // bottomPanel visible (0), calls stopScroll; every vertical fling that reaches
                // here is consumed.
                if(velocityY < -this.minFlingVelocity && activity.bottomPanel.getVisibility() == 0) {
                    activity.stopScroll();
                }

                return true;
            }
        }
        else {
            return ret;
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        if(this.state.longPressEnabled && !this.state.longPressBlocked) {
            MainActivity activity = (MainActivity)this.context;
            // Long presses are ignored while dragEnabled is set, and after that the same page-0
            // check as in onFling applies.
            if(activity.dragEnabled) {
                return;
            }

            PanelPager pager = activity.panelPager;
            if(pager != null && (!pager.initialized || pager.getCurrentItem() != 0 || pager.getScrollFraction() != 0f)) {
                return;
            }

            if(activity.setEditMode(true)) {
                activity.indicatorContainer.performHapticFeedback(0);
            }
        }
    }
}
