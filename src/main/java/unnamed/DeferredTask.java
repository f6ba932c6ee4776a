/*
 * Runs one of three deferred jobs, picked by a kind byte that each constructor fixes; run() casts
 * the shared slots back to the types that constructor stored. Kind 0 loads an app icon into an
 * image view, preferring the current entry of the activity's app list and falling back to the name
 * and icon path captured at construction. Kind 1 applies a bitmap as wallpaper to the screens
 * chosen by position, then posts either a success message or a failure runnable to the UI thread.
 * Kind 2 passes a load event straight on to the listener held by the forwarder.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch of run(); because only the constructors set it, the casts in each branch
     * match the arguments that constructor received.
     */
    public final byte kind;

    /**
     * Means something different for each kind: an index into the activity's app list for kind 0,
     * the wallpaper target (0, 1 or 2) for kind 1, and a value passed through unchanged as the
     * last argument for kind 2.
     */
    public final int position;
    /**
     * These four slots hold differently typed objects for each kind; see the constructors for
     * which object each one holds.
     */
    public final Object target;
    public final Object payload;
    public final Object host;
    public final Object owner;

    // kind 0: loads the icon of an app item into an image view
    public DeferredTask(MainActivity activity, int position, ImageView imageView, String activityName, String iconPath) {
        this.kind = (byte) 0;
        this.owner = activity;
        this.position = position;
        this.target = imageView;
        this.payload = activityName;
        this.host = iconPath;
    }

    // kind 1: applies a bitmap as wallpaper
    public DeferredTask(int position, WallpaperManager wallpaperManager, Bitmap bitmap, Activity activity, Closeable2 wallpaperCache) {
        this.kind = (byte) 1;
        this.position = position;
        this.target = wallpaperManager;
        this.payload = bitmap;
        this.host = activity;
        this.owner = wallpaperCache;
    }

    // kind 2: forwards a load event to the listener
    public DeferredTask(LoadEventForwarder forwarder, Pair<Integer, PeriodId> pair, LoadInfo loadInfo, MediaLoadData timeCache, int position) {
        this.kind = (byte) 2;
        this.target = forwarder;
        this.payload = pair;
        this.host = loadInfo;
        this.owner = timeCache;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;

                MainActivity mainActivity = (MainActivity) this.owner;
                ImageView imageView = (ImageView) obj;
                TaskBarAppData appData = null;
                // The index is checked against the list as it is when the task runs, so a negative
                // position, a null list or a list that has since shrunk takes the fallback branch
                // instead of throwing.
                if (this.position >= 0 && mainActivity.appItems != null && this.position < mainActivity.appItems.size()) {
                    appData = (TaskBarAppData) mainActivity.appItems.get(this.position);
                }
                if (appData != null) {
                    String pkg = appData.packageName;
                    String activityName = appData.info;
                    String label = appData.appName;
                    String iconPath = appData.iconPath;
                    boolean isPaginated = appData.paginated;
                    boolean ads = MainActivity.adsRemoved;
                    mainActivity.loadAppIcon(pkg, activityName, label, imageView, iconPath, isPaginated);
                    break;
                } else {
                    boolean ads2 = MainActivity.adsRemoved;

                    // The fallback uses the activity name and icon path given to the constructor,
                    // with an empty package and label, and always passes true for the paginated
                    // flag.
                    mainActivity.loadAppIcon("", (String) this.payload, "", imageView, (String) this.host, true);
                }
                break;
            case 1:
                Bitmap bitmap = (Bitmap) this.payload;
                WallpaperManager wallpaperManager = (WallpaperManager) this.target;
                Activity activity = (Activity) this.host;
                try {
                    String message = "";
                    int i = position;
                    // flag 1 = home screen, flag 2 = lock screen
                    if (i != 0) {
                        if (i == 1) {

                            // A null crop hint uses the whole bitmap, and true allows the
                            // wallpaper to be backed up.
                            wallpaperManager.setBitmap(bitmap, null, true, 2);
                            message = activity.getString(R.string.wallpaper_set_lock);
                        } else if (i == 2) {

                            wallpaperManager.setBitmap(bitmap, null, true, 1);
                            wallpaperManager.setBitmap(bitmap, null, true, 2);
                            message = activity.getString(R.string.wallpaper_set_home_lock);
                        }
                    } else {

                        wallpaperManager.setBitmap(bitmap, null, true, 1);
                        message = activity.getString(R.string.wallpaper_set_home);
                    }
                    // The toast-style notice is created off the calling thread and handed to the
                    // UI thread, where views may be touched.
                    activity.runOnUiThread(new TaskDispatcher(this, message, (byte) 25, false));
                } catch (Exception e) {
                    Logger2.error("Util", e);
                    activity.runOnUiThread(new MultiTaskRunnable(this, (byte) 27));

                }
                break;
            case 2:
                Pair pair = (Pair) this.payload;
                ((LoadEventListener) ((LoadEventForwarder) this.target).source.eventListener).onLoadEvent(((Integer) pair.first).intValue(), (PeriodId) pair.second, (LoadInfo) this.host, (MediaLoadData) this.owner, this.position);
                break;
        }
    }
}
