/*
 * Holds a bottom sheet's inset choices and the last insets it received, and turns them into the
 * collapsed peek height. calculatedPeekHeight starts equal to peekHeight, so an update before any
 * inset arrives asks for no layout.
 */
package unnamed;

import android.view.View;

/**
 * Which system-bar insets a bottom sheet takes as padding or margin, the insets it last got, and
 * its peek height (the visible part when collapsed), which the bottom inset raises.
 */
public final class SheetInsets {
    public final View sheet;
    public int peekHeight;
    public int calculatedPeekHeight;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    public SheetInsets(View sheet, int peekHeight) {
        this.sheet = sheet;
        this.peekHeight = peekHeight;
        this.calculatedPeekHeight = peekHeight;
    }

    /**
     * Works out the peek height again: above the bottom inset when the sheet is padded by it,
     * else at least the gesture inset; the sheet is laid out again when it changed.
     */
    public void updatePeekHeight(boolean animate) {
        // With peekHeight 200 and a padded insetBottom of 48, the result is 248. Unpadded, a
        // gesture inset of 32 leaves it at 200, and a gesture inset of 250 makes it 250.
        int height = paddingBottomSystemWindowInsets ? peekHeight + insetBottom : Math.max(peekHeight, gestureInsetBottom);
        if (height != calculatedPeekHeight) {
            calculatedPeekHeight = height;
            if (animate) {
                // animate defers the layout to the next animation frame instead of requesting it
                // now.
                sheet.postOnAnimation(sheet::requestLayout);
            } else {
                sheet.requestLayout();
            }
        }
    }
}
