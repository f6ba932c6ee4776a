/*
 * refresh reaches the home activity through the task's payload chain and lowers its count of pages
 * still loading.
 */
package unnamed;

import android.view.View;

/**
 * Kind 7: a desktop page reloaded after a page refresh (BackgroundTask3 kind 28) has laid out its
 * items, so the home activity counts one page fewer still loading.
 */
public final class PageLayoutCallback implements Closeable2 {
    public final BackgroundTask3 task;
    public final View page;
    public final byte kind;

    public PageLayoutCallback(BackgroundTask3 task, View page, byte kind, boolean unused) {
        this.task = task;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        // Each cast assumes the payload was built by that reload; any other payload type throws
        // ClassCastException.
        PageTask state = (PageTask) ((DispatchRunnable6) ((DispatchRunnable3) this.task.payload).context).state;
        // Each call lowers the count by one, so it should run exactly once per reloaded page.
        state.activity.decrementPendingWidgets();
    }
}
