/*
 * A plain holder of what a drawer peek needs: the drawer view, the ViewDragHelper that moves it,
 * and its gravity, all set once.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/** The peek of a drawer from its edge (TaggedRunnable 15): the drawer, its drag helper and side. */
public final class DrawerPeek {
    public final NavigationDrawerView drawer;
    public final ViewDragHelper dragger;
    public final int gravity;

    public DrawerPeek(NavigationDrawerView drawer, ViewDragHelper dragger, int gravity) {
        this.drawer = drawer;
        this.dragger = dragger;
        this.gravity = gravity;
    }
}
