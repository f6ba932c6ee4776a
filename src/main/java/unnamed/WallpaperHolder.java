/*
 * Keeps the context of the screen to notify; the field is final and set once.
 */
package unnamed;

import android.content.Context;

/** The screen that set a launcher wallpaper and is told so (TaskDispatcher2 kind 28). */
public final class WallpaperHolder {
    public final Context container;

    public WallpaperHolder(Context container) {
        this.container = container;
    }
}
