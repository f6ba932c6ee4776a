/*
 * A delayed task tied to one StartMenuGridAdapter. When it runs, it closes the adapter's popup if
 * that popup is still showing, then clears the adapter's references to both the popup and this
 * task.
 */
package unnamed;

/**
 * Closes the drawer app's popup when it runs; posted with a delay and taken back when a new drag
 * starts.
 */
public final class PendingHide implements Runnable {
    public final StartMenuGridAdapter adapter;

    public PendingHide(StartMenuGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
            adapter.popupWindow.dismiss();
        }
        // Both fields are cleared even when the popup was already closed, so the adapter no longer
        // holds this task once it has run.
        adapter.popupWindow = null;
        adapter.pendingHide = null;
    }
}
