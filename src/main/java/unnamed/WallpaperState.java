/*
 * Pairs the home screen's wallpaper ImageView with a flag; the view is fixed, while enabled can be
 * flipped later.
 */
package unnamed;

import android.widget.ImageView;

/** The wallpaper image view of the home screen, and whether its bitmap is to be handed to the pages. */
public final class WallpaperState {
    public final ImageView imageView;
    public boolean enabled;

    public WallpaperState(ImageView imageView, boolean enabled) {
        this.imageView = imageView;
        this.enabled = enabled;
    }
}
