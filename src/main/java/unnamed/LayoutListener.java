/*
 * A global-layout listener that switches on kind to one of several screens. It never removes
 * itself, so it runs after every layout pass. Kinds 0 and 1 pad the catalogue pager or the
 * wallpaper gallery through ThemesActivity.applyBottomPadding, using the activity's own tabBar.
 * Kind 3 uses ThemesNewActivity's version with the tab bar passed in here. Kind 2 calls
 * updateActive on a watch face view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

/**
 * After each layout pass pads the scrolling lists of a store screen so they clear its floating
 * tab bar. Kind 0 catalogue, 1 wallpapers gallery, 3 store;
 * kind 2 re-checks whether a watch face is on screen.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object activity;
    public final View tabBar;
    public final byte kind;

    /**
     * For kinds 0 to 2 the tab bar is read from the activity or not needed, so tabBar stays null;
     * activity must be of the type its kind casts to.
     */
    public LayoutListener(Object activity, byte kind) {
        this.activity = activity;
        this.tabBar = null;
        this.kind = kind;
    }

    /**
     * The only constructor that fills tabBar, and it fixes kind at 3, the only kind that reads the
     * field.
     */
    public LayoutListener(ThemesNewActivity activity, View tabBar) {
        this.activity = activity;
        this.tabBar = tabBar;
        this.kind = 3;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                ThemesActivity a = (ThemesActivity) activity;
                ThemesActivity.applyBottomPadding(a.pager, a.tabBar);
                return;
            }
            case 1: {
                WallpapersActivity a = (WallpapersActivity) activity;
                ThemesActivity.applyBottomPadding(a.galleryContainer, a.tabBar);
                return;
            }
            case 2:
                ((WatchFaceView) activity).updateActive();
                return;
            // Any kind other than 0, 1 or 2 ends up here and casts activity to ThemesNewActivity.
            default:
                ThemesNewActivity.applyBottomPadding(((ThemesNewActivity) activity).pager, tabBar);
                return;
        }
    }
}
