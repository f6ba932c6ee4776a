/*
 * Runnable that closes the home screen's pending menu when a controller exists, then always clears
 * the menu anchor, even when there was no controller.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Closes a long-press menu of the home screen once one of its entries was chosen, and releases the
 * item it was anchored to.
 */
public final class MenuDismissHandler implements Runnable {
    public final HomeScreenView homeScreen;

    public MenuDismissHandler(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void run() {
        if (this.homeScreen.menuController != null) {
            this.homeScreen.menuController.dismissPending();
        }
        this.homeScreen.setMenuAnchor(null);
    }
}
