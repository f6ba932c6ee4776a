/*
 * An AsyncTask that looks up the icon off the UI thread in doInBackground and hands it to callback
 * in onPostExecute, which runs on the UI thread. Any exception on the way is logged and yields
 * null, so the callback must accept a null icon.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Process;

import java.util.List;

/**
 * Loads the icon of app pkg for the user profile of source (the badged icon of its first
 * launcher activity, else the package icon) off the UI thread and hands it to the callback.
 */
public final class LoadIconTask extends AsyncTask<Void, Void, Drawable> {
    public final BaseActivity activity;
    public final String pkg;
    public final ShortcutIconSource source;
    public final IconLoadedCallback callback;

    public LoadIconTask(BaseActivity activity, String pkg, ShortcutIconSource source, IconLoadedCallback callback) {
        this.activity = activity;
        this.pkg = pkg;
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected Drawable doInBackground(Void... voids) {
        try {
            // getSystemService may return null; then only the package icon is tried.
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
            if (launcherApps != null) {
                // A null source means the app's own user profile is searched.
                List<LauncherActivityInfo> list = launcherApps.getActivityList(pkg, source != null ? source.getUserHandle() : Process.myUserHandle());
                if (!list.isEmpty()) {
                    // The first activity's badged icon, so an app in another profile shows that
                    // profile's badge; 0 asks for the default density.
                    return list.get(0).getBadgedIcon(0);
                }
            }
            // Reached when LauncherApps is missing or the package has no launcher activity in that
            // profile; an uninstalled package throws here and ends in the catch below.
            return activity.getPackageManager().getApplicationIcon(pkg);
        } catch (Exception e) {
            Logger2.logError("LoadIconTask", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable icon) {
        callback.onIconLoaded(icon);
    }
}
