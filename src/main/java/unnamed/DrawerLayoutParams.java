/*
 * Adds a mutable isPeeking flag to DrawerLayout's layout params. The flag starts false, and width,
 * height and gravity pass straight to the superclass.
 */
package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer child's layout params, with the peek flag the drawer's peek sets (TaggedRunnable 15). */
public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
