/*
 * Single-method listener that the store lists call with the tapped wallpaper item.
 */
package unnamed;

import com.mh.xiaomilauncher.model.WallpaperItem;

/** Receives a tap on a wallpaper of the store lists. */
public interface WallpaperCallback {
    void onWallpaperClick(WallpaperItem item);
}
