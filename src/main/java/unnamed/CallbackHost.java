/*
 * Plays one of two roles, depending on the constructor: a folder host keyed by label, or a page
 * host holding a home screen view and the activity's pages. submitItems is called with a folder's
 * current items. It refuses a normal folder that already holds 20. Otherwise it starts
 * AppsListActivity for a result with request code 12. The request is flagged to add apps or to
 * pick hidden apps, and it carries the folder name and the current page.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.util.ArrayList;

/**
 * Host of a home page's callbacks. Built with a folder label, it takes the items loaded for that
 * folder (DispatchRunnable4 kind 2, from the folder's add button) and opens the app picker to add
 * apps to it, or, for the hidden-apps folder, to choose the hidden apps. Built with a page,
 * it holds the page and the activity's pages for the page's long-click menu.
 */
public final class CallbackHost implements OpenCallback {
    public final MainActivity activity;
    public final String label;
    // Passed as false by the folder callers; kept as given.
    public final boolean locked;
    public final Object homeScreen;
    public final Object folderStore;

    /** The edge page flip waiting to run for a drag over this page (DeferredAction2 kind 4). */
    public Runnable pendingAction;

    public CallbackHost(MainActivity activity, String label, boolean locked) {
        this.activity = activity;
        this.label = label;
        this.locked = locked;
        this.homeScreen = null;
        this.folderStore = null;
    }

    public CallbackHost(MainActivity activity, HomeScreenView homeScreen) {
        this.activity = activity;
        this.label = null;
        this.locked = false;
        this.homeScreen = homeScreen;
        this.folderStore = activity.homePages;
    }

    @Override
    public void submitItems(ArrayList items) {
        // Does nothing once the activity is unavailable, so no toast or activity start runs on a
        // dead host.
        if (ActivityStateUtil.isUnavailable(activity)) {
            return;
        }
        // The hidden-apps folder is recognised by its label matching the localized hidden_apps
        // string, ignoring case. A page host has a null label, which never matches.
        boolean hiddenApps = activity.getString(R.string.hidden_apps).equalsIgnoreCase(label);
        // A folder holds 20 apps (TaskRunnable kind 0 offers the room left).
        if (!hiddenApps && items != null && items.size() >= 20) {
            Toast.makeText(activity, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(new Intent(activity, AppsListActivity.class)
                .putExtra(hiddenApps ? "isHideApps" : "isAddApps", true)
                .putExtra("folderName", label)
                .putExtra("pageNo", activity.pager.getCurrentItem()), 12);
    }

    /** The activity's home pager. */
    public androidx.viewpager.widget.ViewPager getPager() {
        return activity.desktopPager;
    }
}
