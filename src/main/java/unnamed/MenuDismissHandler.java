package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Once a long-press menu on the home screen closes, the item it was anchored to is released.
 */
public final class MenuDismissHandler implements Runnable {
    public final HomeScreenView homeScreen;

    public MenuDismissHandler(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void run() {
        this.homeScreen.setMenuAnchor(null);
    }
}
