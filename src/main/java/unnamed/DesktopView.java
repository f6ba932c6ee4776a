/*
 * Desktop surface contract: outline and drop-target toggles, redraw, posting work, clearing
 * children, and screen and last touch-down positions.
 */
package unnamed;

public interface DesktopView {
    void setPageOutline(boolean shown);

    void invalidate();

    void setDropTargetsShown(boolean shown);

    void getLocationOnScreen(int[] location);

    boolean post(Runnable runnable);

    void removeAllViews();

    int[] getLastTouchDown();
}
