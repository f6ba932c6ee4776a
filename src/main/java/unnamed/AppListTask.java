package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Kind 2, on the UI thread: publishes the app lists loaded by MainActivityTask2 — all apps, and
 * the drawer's apps in the saved custom order when there is one.
 */
public final class AppListTask implements Runnable {
    public final MainActivityTask2 owner;
    public final ArrayList apps;
    public final ArrayList drawerApps;
    public final Set orderedKeys;
    public final byte kind;

    public AppListTask(MainActivityTask2 owner, ArrayList apps, ArrayList drawerApps, Set orderedKeys, byte kind, boolean unused) {
        this.owner = owner;
        this.apps = apps;
        this.drawerApps = drawerApps;
        this.orderedKeys = orderedKeys;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = this.owner.activity;
        activity.setAppLists(this.apps, activity.mergeAppList(this.drawerApps, this.orderedKeys), this.orderedKeys);
    }
}
