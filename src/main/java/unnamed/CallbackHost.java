package unnamed;

import android.widget.Toast;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * Host of a home page's callbacks. Built with a folder label, it takes the items loaded for that
 * folder (DispatchRunnable4 kind 2) and opens the folder on the current page. Built with a page,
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
        if (ActivityStateUtil.isUnavailable(activity)) {
            return;
        }
        // An empty folder shows a toast and opens nothing, as the desktop's own folder does.
        if (items == null || items.isEmpty()) {
            Toast.makeText(activity, label + " is Empty", Toast.LENGTH_LONG).show();
            return;
        }
        HomeScreenView page = activity.desktopView;
        if (page != null) {
            page.launchApp(label);
        }
    }

    /** The activity's home pager. */
    public androidx.viewpager.widget.ViewPager getPager() {
        return activity.desktopPager;
    }
}
