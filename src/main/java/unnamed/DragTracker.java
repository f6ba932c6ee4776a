/*
 * Gathers several jobs around MainActivity: opening a locked drawer app or the Locked Apps folder
 * behind the hidden-apps PIN, recording a selection handle drag, and giving out the home pager.
 * Both open and start pass their work to requireHiddenAppsPin as a callback, so nothing launches
 * until that callback runs.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Opens a locked app of the drawer: the hidden-apps PIN is asked first, and the app at index of
 * the activity's app list opens once it is entered.
 */
public final class DragTracker {
    public final MainActivity activity;
    public final AppLaunchInfo info;
    public final int index;

    public DragTracker(MainActivity activity, AppLaunchInfo info, int index) {
        this.activity = activity;
        this.info = info;
        this.index = index;
    }

    /** The locked-apps folder request: no app of the list is named. */
    public DragTracker(MainActivity activity) {
        // Builds a tracker that names no app: info is null and index is -1.
        this(activity, null, -1);
    }

    /** Asks the hidden-apps PIN, then opens the Locked Apps folder on the current page. */
    public void open() {
        activity.requireHiddenAppsPin(() -> {
            // desktopView is read only when the PIN callback runs; if it is null at that moment,
            // the folder is not opened.
            if (activity.desktopView != null) {
                activity.desktopView.launchApp(activity.getString(com.roshan.apps.neon.R.string.locked_apps));
            }
        });
    }

    /** A selection handle drag: the handle it started on, and what runs when it ends. */
    public Object startHandle;
    public Runnable onDragEnd;

    /** Starts tracking a handle drag: onStart runs now, onEnd is kept for when it ends. */
    public void track(Runnable onStart, Runnable onEnd) {
        // onEnd is stored before onStart runs, so code run from onStart can already find onDragEnd
        // set.
        this.onDragEnd = onEnd;
        onStart.run();
    }

    /** A home-page drag: the page (HomeScreenView) it started on. */
    public Object host;

    /** The home pager the drag runs over. */
    public androidx.viewpager.widget.ViewPager getPager() {
        return activity.pager;
    }

    public void start() {
        // index is read when the PIN callback runs, and launchDetail gets it as a position in the
        // activity's app list.
        activity.requireHiddenAppsPin(() -> activity.launchDetail(index));
    }
}
