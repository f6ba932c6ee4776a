/*
 * Runs on the UI thread with the result of the lookup. The page changes only when a row was found
 * and the activity has a pager.
 */
package unnamed;

import java.util.Set;

/**
 * Kind 22 (UI thread): the result of a widget lookup (BackgroundTask2). A found row means the
 * widget is already on the home screen, and its page is shown.
 */
public final class UiDispatchTask implements Runnable {
    public final WidgetLookup lookup;
    public final AppEntity entity;
    public final WidgetRequest request;
    /** The pages that hold a row of the requested widget. */
    public final Set pages;
    public final byte kind;

    public UiDispatchTask(WidgetLookup lookup, AppEntity entity, WidgetRequest request, Set pages, byte kind) {
        this.lookup = lookup;
        this.entity = entity;
        this.request = request;
        this.pages = pages;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null entity means no row was found, and a null pager skips the jump; in either case
        // nothing happens.
        if (entity != null && lookup.activity.pager != null) {
            // smoothScroll true animates to pageNo rather than jumping straight there.
            lookup.activity.pager.setCurrentItem(entity.pageNo, true);
        }
    }
}
