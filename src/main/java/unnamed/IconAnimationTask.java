/*
 * Runnable that animates a home-screen item's view back to its laid-out place from an earlier rect
 * given as bounds. Mode 0 slides the view from the bounds' top-left corner. Every other mode moves
 * it from the bounds' centre while shrinking it from 1.12 to 1.0. Both animations run for 250 ms.
 * Nothing happens when the screen has no view for the item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.concurrent.ConcurrentHashMap;

public final class IconAnimationTask implements Runnable {
    /**
     * 0 selects the slide. Any other value selects the centre-and-pop animation.
     */
    public final byte mode;
    public final HomeScreenView screen;
    public final HomeItem item;
    public final Rect bounds;

    public IconAnimationTask(HomeScreenView homeScreenView, HomeItem homeItem, Rect rect, byte mode) {
        this.mode = mode;
        this.screen = homeScreenView;
        this.item = homeItem;
        this.bounds = rect;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HomeScreenView screen = this.screen;
                HomeItem item = this.item;
                Rect bounds = this.bounds;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedIds;
                View viewFor = screen.viewManager.viewFor(item);
                if (viewFor != null) {
                    // Offset between the old and the current top-left. For example, bounds.left
                    // 100 and view left 60 give translationX 40, so the view starts at 100 and
                    // slides to 60.
                    float left = bounds.left - viewFor.getLeft();
                    float top = bounds.top - viewFor.getTop();
                    // If there is no offset, no animation starts and the EndAction never runs.
                    if (left != 0.0f || top != 0.0f) {
                        viewFor.setTranslationX(left);
                        viewFor.setTranslationY(top);
                        viewFor.animate().translationX(0.0f).translationY(0.0f).setDuration(250L).setInterpolator(Interpolators.SETTLE).withEndAction(new EndAction(screen, item, (byte) 5)).start();
                        return;
                    }
                    return;
                }
                return;
            default:
                HomeScreenView screen2 = this.screen;
                HomeItem item2 = this.item;
                Rect bounds2 = this.bounds;
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.pinnedIds;
                View viewForItem = screen2.viewForItem(item2);
                if (viewForItem != null) {
                    int[] location = new int[2];
                    viewForItem.getLocationOnScreen(location);
                    // A non-positive screen scale is treated as 1 so the division below stays
                    // finite. The X scale is used for both axes.
                    float scaleX = screen2.getScaleX() > 0.0f ? screen2.getScaleX() : 1.0f;
                    // Centre offset in screen pixels, converted to the view's unscaled units. For
                    // example, bounds centre X 300, location X 200, width 100 and scale 0.5 give
                    // (300 - (200 + 25)) / 0.5 = 150.
                    float viewWidth = (bounds2.exactCenterX() - (location[0] + ((viewForItem.getWidth() * scaleX) / 2.0f))) / scaleX;
                    float viewHeight = (bounds2.exactCenterY() - (location[1] + ((viewForItem.getHeight() * scaleX) / 2.0f))) / scaleX;
                    viewForItem.setTranslationX(viewWidth);
                    viewForItem.setTranslationY(viewHeight);
                    viewForItem.setScaleX(1.12f);
                    viewForItem.setScaleY(1.12f);
                    viewForItem.animate().translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250L).setInterpolator(Interpolators.POP).start();
                    return;
                }
                return;
        }
    }
}
