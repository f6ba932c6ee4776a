/*
 * Runs off the main thread for the intro screen. It lists the current user's launchable
 * activities, sorts them by label and builds two icon lists at different sizes from two orderings.
 * It reads the data partition's free and total space, then posts everything to the activity as a
 * SyncTask of kind 10. A failing step is logged and leaves an empty list or a null storage line
 * instead of ending the run.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Kind 0: loads the installed apps for the intro's mock screens (24 for the drawer, 14 for the
 * home tiles, the well-known apps first) and the storage line of the file-manager mock, then
 * hands them to the activity on the main thread.
 */
public final class AppLoaderRunnable implements Runnable {
    public final IntroActivity activity;
    public final byte kind;

    public AppLoaderRunnable(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        IntroActivity activity = this.activity;
        ArrayList<LauncherActivityInfo> installed = new ArrayList<>();
        try {
            LauncherApps launcherApps = activity.getSystemService(LauncherApps.class);
            // A null package asks for the activities of every package for this process's user.
            List<LauncherActivityInfo> list = launcherApps.getActivityList(null, Process.myUserHandle());
            installed.addAll(list);
        } catch (Exception e) {
            Log.w("IntroActivity", "Could not list the apps: " + e.getMessage());
        }
        // Sorts by label ignoring case; String.valueOf turns a null label into "null" rather than
        // failing.
        Collections.sort(installed, (a, b) -> String.valueOf(a.getLabel()).compareToIgnoreCase(String.valueOf(b.getLabel())));

        // The well-known apps lead the home tiles
        ArrayList<LauncherActivityInfo> ordered = new ArrayList<>();
        // The first element of each entry is the package looked up. Missing apps are skipped, so
        // the leading run holds only the installed well-known apps, in the table's order.
        for (String[] known : IntroActivity.KNOWN_APP_LABELS) {
            LauncherActivityInfo info = IntroActivity.findActivityByPackage(known[0], installed);
            if (info != null) {
                ordered.add(info);
            }
        }
        for (LauncherActivityInfo info : installed) {
            // The same info objects fill both lists, so contains finds the apps already placed
            // first and none is added twice.
            if (!ordered.contains(info)) {
                ordered.add(info);
            }
        }

        ArrayList<AppItem> drawerApps = new ArrayList<>();
        int drawerSize = activity.dp(44);
        // Both loops stop at the length of the preview id array or at the end of the list. An app
        // whose icon fails to load is skipped without using a slot, so a later app takes its
        // place.
        for (int i = 0; i < installed.size() && drawerApps.size() < IntroActivity.PREVIEW_DRAWER_APP_IDS.length; i++) {
            addApp(drawerApps, installed.get(i), drawerSize);
        }
        ArrayList<AppItem> tileApps = new ArrayList<>();
        int tileSize = activity.dp(63);
        for (int i = 0; i < ordered.size() && tileApps.size() < IntroActivity.PREVIEW_TILE_IDS.length; i++) {
            addApp(tileApps, ordered.get(i), tileSize);
        }

        CharSequence storageLine = null;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            storageLine = activity.getString(R.string.intro_storage_detail,
                    Formatter.formatShortFileSize(activity, stat.getAvailableBytes()),
                    Formatter.formatShortFileSize(activity, stat.getTotalBytes()));
        } catch (Exception e) {
            Log.w("IntroActivity", "Could not read the storage size: " + e.getMessage());
        }
        activity.runOnUiThread(new SyncTask(activity, drawerApps, tileApps, storageLine, (byte) 10));
    }

    public void addApp(ArrayList<AppItem> out, LauncherActivityInfo info, int size) {
        Bitmap bitmap = activity.loadAppIcon(info, size);
        if (bitmap != null) {
            out.add(new AppItem(activity.toDrawable(bitmap), info.getLabel(), bitmap));
        }
    }
}
