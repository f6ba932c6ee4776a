/*
 * State shared by one rebuild of the drawer list. The maps and lists are raw types, filled in from
 * outside.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The drawer's app list being rebuilt off the UI thread (DispatchRunnable3 kind 3): the activity,
 * the locked and hidden apps read from the database, the drawer setting, the apps of every user
 * profile, and the profile of each app of another profile (userMap).
 */
public final class ActivityListener {
    public final Activity activity;
    public List lockedApps;
    public List hiddenApps;
    public boolean drawerFlag;
    public final HashMap profileMap = new HashMap();
    public final HashMap userMap = new HashMap();
    public ArrayList apps;

    public ActivityListener(Activity activity) {
        this.activity = activity;
    }

    public void addApp(AppDetail app) {
        // apps starts null and is not created here, so it must be assigned before addApp is
        // called, or the call throws a NullPointerException.
        this.apps.add(app);
    }
}
