/*
 * Holds what a system item's long-press menu works on. item is set after construction and must be
 * a ViewItem before isFlagged is called.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * The long-press menu of a system item on the home screen (LongClickDispatcher): the activity,
 * the page it is on and the item (a ViewItem); its actions are AppMenuRunnable's.
 */
public final class RequestFactory {
    public final MainActivity activity;
    public final HomeScreenView desktop;
    public Object item;

    public RequestFactory(MainActivity activity, HomeScreenView desktop) {
        this.activity = activity;
        this.desktop = desktop;
    }

    /** The item is the system item with that label, or with that key as its package. */
    public boolean isFlagged(int labelRes, String key) {
        ViewItem viewItem = (ViewItem) this.item;
        // The package is compared first, and a null package simply fails that test; key "settings"
        // matches an item whose pkg is "settings", whatever its label.
        return key.equals(viewItem.pkg) || activity.getString(labelRes).equals(viewItem.label);
    }
}
