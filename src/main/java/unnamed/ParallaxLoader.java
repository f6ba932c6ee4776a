package unnamed;

/**
 * Static companion of the wallpaper detail screen (WallpaperDetailActivity.parallaxLoader). The
 * screen keeps no state in it; the parallax layers are loaded by BitmapLoadCallback.
 */
public final class ParallaxLoader {
}
