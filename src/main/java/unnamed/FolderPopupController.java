/*
 * Keeps at most one menu view in the activity's content frame. placeMenu removes any earlier menu,
 * then adds the new one and positions it; dismissPending takes it out. Anchor coordinates move
 * from home screen space into content space by the difference of the two views' screen positions.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Shows one long-press menu at a time for the home screen and its open folder. The menu is laid
 * over the activity's content, below the anchor cell (above it when there is no room below), and
 * stays pending until it is dismissed.
 */
public class FolderPopupController {
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public View pendingView;
    public View overlay;

    public FolderPopupController(MainActivity activity, HomeScreenView homeScreen) {
        this.activity = activity;
        this.homeScreen = homeScreen;
    }

    public boolean hasPendingView() {
        return pendingView != null;
    }

    /** Replaces any pending menu with menu, placed at the anchor rect (home screen coordinates). */
    public void placeMenu(View menu, Rect anchor) {
        // Removing first keeps the single-menu rule, even when menu turns out to be null.
        dismissPending();
        if (menu == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        int[] home = new int[2];
        int[] root = new int[2];
        homeScreen.getLocationOnScreen(home);
        content.getLocationOnScreen(root);
        content.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring with the content size as the limit gives the menu's size before it is placed.
        menu.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.AT_MOST));
        // Example: with the home screen 40 px below the content's top and an anchor bottom of 500,
        // the menu starts at 540.
        int left = anchor.left + home[0] - root[0];
        int top = anchor.bottom + home[1] - root[1];
        if (top + menu.getMeasuredHeight() > content.getHeight())
            top = anchor.top + home[1] - root[1] - menu.getMeasuredHeight();
        // The menu is clamped inside the content horizontally, and to 0 at the top when flipping
        // above still overflows.
        left = Math.max(0, Math.min(left, content.getWidth() - menu.getMeasuredWidth()));
        top = Math.max(0, top);
        menu.setX(left);
        menu.setY(top);
        pendingView = menu;
    }

    public void dismissPending() {
        // pendingView is cleared before the removal, so a second call does nothing.
        View view = pendingView;
        pendingView = null;
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    public void dismiss() {
        dismissPending();
        overlay = null;
    }
}
