/*
 * The checks run cheapest first and short-circuit, so the preference file is read only when the
 * view is animating, has a wallpaper, and is attached and visible. A missing sounds_on key counts
 * as off.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.util.function.BooleanSupplier;

/**
 * Asked right before a depth wallpaper event sound plays (SyncTask kind 2): true while sounds are
 * on and the view that fired the event still animates on screen.
 */
public final class SoundCallback implements BooleanSupplier {
    public final DepthWallpaperView view;

    public SoundCallback(DepthWallpaperView view) {
        this.view = view;
    }

    @Override
    public final boolean getAsBoolean() {
        DepthWallpaperView v = this.view;
        return v.animate && v.wallpaper != null && v.isAttachedToWindow() && v.isShown()
                && v.getWindowVisibility() == View.VISIBLE
                && v.getContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).getBoolean("sounds_on", false);
    }
}
