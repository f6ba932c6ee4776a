/*
 * One Runnable class for four results that run on the main thread. The constructor stores a kind,
 * a target that is cast according to that kind, and a flag, and run switches on the kind. A target
 * of the wrong type fails with ClassCastException when run, and an unknown kind throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.roshan.apps.neon.R;

/**
 * A result handed back to the main thread, by kind:
 * 1 a home widget move (WidgetMoveTask2): tells its WidgetMoveCallback;
 * 2 a restore from backup (TaskRunnable2 kind 12): says whether it worked;
 * 3 an icon pack download finished (TaskRunnable, flag: it was an update): stores the pack's
 *   version and goes on to extract and apply it;
 * 4 the wallpaper reset of the wallpapers screen (DispatchTask 14, flag: the default wallpaper is
 *   now applied): says so and closes the screen with isWallpaperApplied.
 */
public final class PostResultTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public PostResultTask(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * A shorthand for kind 2, so restore callers pass only the context and the outcome.
     */
    public PostResultTask(Context context, boolean restored) {
        this((byte) 2, context, restored);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((WidgetMoveCallback) this.target).onMoved(this.flag);
                return;
            case 2: {
                Context context = ((Context) this.target).getApplicationContext();
                ToastUtil.makeText(context, this.flag ? R.string.restore_successful : R.string.restore_failed, 1).show();
                return;
            }
            case 3: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                // A null or already finished animator is left alone.
                if (activity.progressAnimator != null && activity.progressAnimator.isRunning()) {
                    activity.progressAnimator.cancel();
                }
                // The stored version is what updateApplyButton compares with the pack's updatedAt.
                SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
                // Written with apply, so saving to disk is asynchronous, but readers see the new
                // value in memory at once.
                prefs.edit().putString(activity.themeItem.iconPack.id, activity.themeItem.iconPack.updatedAt).apply();
                // An update replaces the files extracted from the old zip.
                if (this.flag) {
                    // The folder sits under the app's external files directory, in theme_packs,
                    // and is named after the pack id.
                    java.io.File dir = new java.io.File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id);
                    deleteTree(dir);
                }
                // This is called after the delete, so for an update the pack folder is already
                // gone by the time it starts.
                activity.startThemeDownload();
                // The finished download is counted on the server (kind 7, off the UI thread).
                new Thread(new ThemeDetailRunnable(activity, (byte) 7)).start();
                return;
            }
            case 4: {
                Activity activity = (Activity) this.target;
                ToastUtil.makeText(activity, this.flag ? R.string.default_wallpaper_applied : R.string.wallpaper_reset_done, 0).show();
                Intent result = new Intent();
                // Always true here, whichever toast was shown; flag only chooses the message.
                result.putExtra("isWallpaperApplied", true);
                activity.setResult(Activity.RESULT_OK, result);
                // setResult must come before finish for the calling screen to receive the result.
                activity.finish();
                return;
            }
            default:
                throw new IllegalStateException("PostResultTask kind " + this.kind);
        }
    }

    /** Deletes dir and everything under it. */
    public static void deleteTree(java.io.File dir) {
        // listFiles returns null for a plain file or an unreadable folder, so the recursion stops
        // there and only the delete runs.
        java.io.File[] children = dir.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteTree(child);
            }
        }
        // The children are removed first because File.delete cannot remove a folder that still has
        // entries.
        dir.delete();
    }
}
