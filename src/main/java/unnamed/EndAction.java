/*
 * Holds the home screen, an item and a kind given at construction, and when run calls the screen's
 * relayoutIcons so the page shows the settled tile.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Runs when an item's tile has settled into its cell (IconAnimationTask mode 0, kind 5): the page
 * lays its icons out again, so that the tile shows the item as it is now.
 */
public final class EndAction implements Runnable {
    public final HomeScreenView screen;
    public final HomeItem item;
    public final byte kind;

    public EndAction(HomeScreenView screen, HomeItem item, byte kind) {
        this.screen = screen;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        screen.relayoutIcons();
    }
}
