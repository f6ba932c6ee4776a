/*
 * Resizes a host's popup as soon as its list starts a touch scroll, by cancelling any queued
 * resize on the host handler and running the resize task at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupHost host;

    public PopupScrollListener(PopupHost host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PopupHost host = this.host;
        PopupResizeTask resizeTask = host.resizeTask;
        PopupWindow popupWindow = host.popupWindow;
        // When touch scrolling starts, resize the popup right away
        if (scrollState == 1 && popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
            // Dropping the queued copy first keeps the task from running a second time later.
            host.handler.removeCallbacks(resizeTask);
            resizeTask.run();
        }
    }
}
