/*
 * Supplies the badge colour for one dock item by resolving the item to a badge key and looking
 * that key up in BadgeStore. Keys are cached per item in the dock's identity maps, so reuse
 * depends on item identity, not equality.
 */
package unnamed;

import android.os.Handler;

import com.mh.xiaomilauncher.dock.HomeDock;

import java.util.IdentityHashMap;
import java.util.function.IntSupplier;

public final class DockColorSupplier implements IntSupplier {
    public final HomeDock dock;
    public final DockItem item;

    public DockColorSupplier(HomeDock dock, DockItem item) {
        this.dock = dock;
        this.item = item;
    }

    @Override
    public final int getAsInt() {
        HomeDock dock = this.dock;
        DockItem item = this.item;
        Object obj = HomeDock.APPS_BUTTON_TAG;
        IdentityHashMap identityHashMap = dock.iconCache;
        String str = (String) identityHashMap.get(item);
        if (str == null) {
            IdentityHashMap identityHashMap2 = dock.iconRequests;
            // Kind 6 items use their own pkg. Other items read a package from iconRequests, and
            // the first time such an item is seen, a null placeholder is stored and an icon load
            // tagged with the current iconGeneration is queued through the host.
            String str2 = item.kind == 6 ? item.pkg : (String) identityHashMap2.get(item);
            if (!(item.kind == 6 || identityHashMap2.containsKey(item))) {
                identityHashMap2.put(item, null);
                DockGestureTarget dockGestureTarget = dock.host;
                if (dockGestureTarget != null) {
                    DockIconCallback callback = new DockIconCallback(dock, dock.iconGeneration, item);
                    LauncherActions launcherActions = (LauncherActions) dockGestureTarget;
                    launcherActions.activity.iconExecutor.execute(new LauncherTask(launcherActions, item, callback, (byte) 1));
                }
                // Read again in case the queued task has already stored the package.
                str2 = (String) identityHashMap2.get(item);
            }
            // A missing or empty package gives no key and nothing is cached, so resolution is
            // tried again on the next call.
            if (str2 == null || str2.isEmpty()) {
                str = null;
            } else {
                str = BadgeStore.keyFor(str2, item.userId, item.isCurrentUser);
                identityHashMap.put(item, str);
            }
        }
        Handler handler = BadgeStore.handler;
        if (str == null || str.isEmpty()) {
            // 0 stands for no colour, both when there is no key and when BadgeStore has no colour
            // for it.
            return 0;
        }
        Integer num = (Integer) BadgeStore.badgeColors.get(str);
        return num != null ? num.intValue() : 0;
    }
}
