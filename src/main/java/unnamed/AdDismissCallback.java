/*
 * When run, resets the popup's ad flag and then redraws the popup.
 */
package unnamed;

/** The unlock popup's rewarded ad was closed: the popup's watch-ad button comes back. */
public final class AdDismissCallback implements Runnable {
    public final PopupDismisser popup;

    public AdDismissCallback(PopupDismisser popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // Cleared before refreshViews so the refresh sees the ad as gone.
        popup.adShown = false;
        popup.refreshViews();
    }
}
