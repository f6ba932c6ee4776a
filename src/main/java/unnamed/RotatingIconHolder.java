/*
 * Holds one ImageView reference, null until a view is bound to it.
 */
package unnamed;

import android.widget.ImageView;

/** An icon that is shaken to draw the eye (DispatchRunnable kind 15); imageView is null until bound. */
public final class RotatingIconHolder {
    public ImageView imageView;
}
