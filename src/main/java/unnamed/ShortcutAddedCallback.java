/*
 * Runs when storing a shortcut finishes. On success it may switch the pager to the target page and
 * asks that page to lay out again. It then passes the result on in either case.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Told by DesktopUtils.addItems whether a shortcut added by AddShortcutTask was stored on page:
 * the page is built again from the database (shown first when a page was asked for, requestedPage
 * >= 0), and callback, if any, gets the result.
 */
public final class ShortcutAddedCallback implements BooleanAction {
    public final MainActivity activity;
    public final int requestedPage;
    public final int page;
    public final ViewItem item;
    public final BooleanAction callback;

    public ShortcutAddedCallback(MainActivity activity, int requestedPage, int page, ViewItem item, BooleanAction callback) {
        this.activity = activity;
        this.requestedPage = requestedPage;
        this.page = page;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean result) {
        if (result) {
            // Switches only when a page was asked for and is not already showing; false jumps
            // there without a smooth scroll.
            if (requestedPage >= 0 && activity.pager.getCurrentItem() != page) {
                activity.pager.setCurrentItem(page, false);
            }
            HomeScreenView view = activity.getPageAt(page);
            // getPageAt can return null, and the relayout is then skipped.
            if (view != null) {
                view.scheduleLayout(null);
            }
        }
        // Called after the page work and for both outcomes, so the caller also learns of failures.
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
