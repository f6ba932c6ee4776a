/*
 * Deferred step that starts a background icon draw for the given bitmap and layers, provided the
 * activity is still alive and the bitmap has not been recycled. It is dropped when the wallpaper
 * key captured at scheduling no longer matches the current one, so a result for an outdated
 * wallpaper is never drawn.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class IconApplyRunnable implements Runnable {
	public final MainActivity activity;
	public final Bitmap bitmap;
	public final String key;
	public final Bitmap background;
	public final Bitmap foreground;
	public final float ratio;

	public IconApplyRunnable(MainActivity activity, Bitmap bitmap, String key, Bitmap background, Bitmap foreground, float ratio) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.key = key;
		this.background = background;
		this.foreground = foreground;
		this.ratio = ratio;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing() && !activity.isDestroyed() && !bitmap.isRecycled()) {
			// A local wallpaper yields a key of "local:" plus its path; otherwise the key comes
			// from WallpaperSettings.
			String currentWallpaperPath = LockScreenUtils.getLocalWallpaper(activity) != null ? "local:" + LockScreenUtils.getLocalWallpaper(activity) : WallpaperSettings.getWallpaperKey(activity);
			// Only apply when the wallpaper has not changed in the meantime
			if (key.equals(currentWallpaperPath)) {
				MainActivityCallback callback = new MainActivityCallback(activity, (byte) 3);

				IconOptions iconOptions = new IconOptions();
				iconOptions.activity = activity;
				iconOptions.callback = callback;
				iconOptions.density = activity.getResources().getDisplayMetrics().density;
				iconOptions.useThemeBackground = AppPrefs.getPreferences(activity.getApplicationContext()).getBoolean("use_theme_icon_background", false);

				if (!activity.isFinishing() && !activity.isDestroyed()) {
					// 72 scaled by display density, e.g. density 2.5 gives 180 pixels.
					int iconSizePixels = Math.round(72.0F * iconOptions.density);
					ExecutorFactory.runInBackground(new IconDrawTask(iconOptions, iconSizePixels, bitmap, background, foreground, ratio));
				}
			}
		}

	}
}
