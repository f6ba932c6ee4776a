/*
 * findDrawer turns both the wanted side and each child's gravity into absolute left or right using
 * layout direction, then returns the first child on that side. getDrawerLockState forwards to
 * getDrawerLockMode, and touchSent is a public flag that callers set and read.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose drawers can be found by side and whose children are cancelled once per
 * peek (touchSent), as the drawer's peek (TaggedRunnable 15) needs.
 */
public class NavigationDrawerView extends DrawerLayout {
    public boolean touchSent;

    public NavigationDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawer child on the side of gravity (Gravity.LEFT 3 or RIGHT 5), or null. */
    public View findDrawer(int gravity) {
        // Relative gravity is made absolute first: START in a right-to-left layout becomes RIGHT
        // (5), and the mask keeps only the horizontal bits.
        int side = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            int childSide = GravityCompat.getAbsoluteGravity(childGravity, ViewCompat.getLayoutDirection(child)) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // The first matching child wins; a content child with no horizontal gravity resolves
            // to 0 and never matches LEFT or RIGHT.
            if (childSide == side) {
                return child;
            }
        }
        return null;
    }

    public int getDrawerLockState(View drawer) {
        return getDrawerLockMode(drawer);
    }
}
