package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18's WallpaperManager shadow names this API 36 class in its method
 * signatures; the API 35 runtime used here lacks it, so WallpaperManager could not load.
 */
public final class WallpaperDescription {
}
