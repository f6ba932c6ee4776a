/*
 * Adds one app row to the shortcuts list when that app's icon arrives. It reaches the
 * ShortcutsLoader through two payload hops, stores the icon by index, and inserts the app at the
 * position that keeps shown rows in app-list order. The adapter is told of the single insert.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Kind 13: an app icon of the shortcuts page was loaded (LoadIconTask); owner is the
 * MultiTaskRunnable (kind 18) whose payload's payload is the ShortcutsLoader. The app at index
 * gets its row, in app order, as its icon arrives.
 */
public final class IconLoadedCallback {
    public final MultiTaskRunnable owner;
    public final int index;
    public final byte kind;

    public IconLoadedCallback(MultiTaskRunnable owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    public void onIconLoaded(Drawable icon) {
        ShortcutsLoader loader = (ShortcutsLoader) ((MultiTaskRunnable) owner.payload).payload;
        // An index past the end of the app list is dropped.
        if (index >= loader.apps.size()) {
            return;
        }
        loader.icons.put(index, icon);
        Object app = loader.apps.get(index);
        // The row goes after the shown apps that come before it in the app list.
        int position = 0;
        for (Object shown : loader.shortcutItems) {
            if (loader.apps.indexOf(shown) < index) {
                position++;
            }
        }
        loader.shortcutItems.add(position, app);
        // The adapter is told of exactly one inserted row; without an adapter only the lists
        // change.
        if (loader.adapter != null) {
            loader.adapter.notifyItemInserted(position);
        }
    }
}
