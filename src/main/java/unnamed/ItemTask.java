/*
 * A Runnable that adds one prepared ViewItem to the page the main pager shows at the moment it
 * runs.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Adds a desktop item built for an app to the current page (MultiTypeHolder.onItemAction's
 * default kind, posted to MainActivity.itemHandler).
 */
public final class ItemTask implements Runnable {
    public final MultiTypeHolder holder;
    public final ViewItem item;

    public ItemTask(MultiTypeHolder holder, ViewItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // Reaches the activity through holder.target's parent chain; each cast requires exactly
        // that chain of types.
        MainActivity activity = (MainActivity) ((InnerCallback) ((OuterCallback) holder.target).parent).activity;
        // With a null completion, nobody is told whether the item was placed.
        activity.addDesktopItem(item, activity.pager.getCurrentItem(), null);
    }
}
