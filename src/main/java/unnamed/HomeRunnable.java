/*
 * Posts work on a home page to run later; every kind takes the default branch and refreshes the
 * page layout.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/** Work on a home page run on the main thread; kind 0 reloads the page's items. */
public final class HomeRunnable implements Runnable {
    public final HomeScreenView homeScreen;
    public final byte kind;

    public HomeRunnable(HomeScreenView homeScreen, byte kind) {
        this.homeScreen = homeScreen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so kind does not change what runs.
        switch (kind) {
            default:
                homeScreen.refreshLayout();
                return;
        }
    }
}
