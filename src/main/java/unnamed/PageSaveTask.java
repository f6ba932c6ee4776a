/*
 * Captures the page values when it is built, so run stores those values and not the pager's later
 * state.
 */
package unnamed;

import android.app.Activity;

/** Stores the current desktop page and the page count (MultiTypeHolder.onSaveRequested, run on its own thread). */
public final class PageSaveTask implements Runnable {
    public final Activity activity;
    public final int currentItem;
    public final int screens;
    public final int kind;

    public PageSaveTask(Activity activity, int currentItem, int screens, int kind) {
        this.activity = activity;
        this.currentItem = currentItem;
        this.screens = screens;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The page is stored as its decimal string and the count as an int; for example,
        // currentItem 2 is saved as "2".
        SettingsUtils.saveCurrentPage(activity, String.valueOf(currentItem));
        SettingsUtils.setPageCount(activity, screens);
    }
}
