/*
 * Runnable that saves one entity and then, when an old key is given, moves every entity labelled
 * with that key under the same flags to the new key and persists the new key with the options'
 * page number. The token is passed to notifyChanged last, after all writes.
 */
package unnamed;

import java.util.List;

public final class DeferredUpdate implements Runnable {
    public final AppDao store;
    public final AppEntity item;
    public final String oldKey;
    public final String newKey;
    public final int flags;
    public final HomeItem options;
    public final int token;

    public DeferredUpdate(AppDao store, AppEntity item, String oldKey, String newKey, int flags, HomeItem options, int token) {
        this.store = store;
        this.item = item;
        this.oldKey = oldKey;
        this.newKey = newKey;
        this.flags = flags;
        this.options = options;
        this.token = token;
    }

    @Override
    public final void run() {
        AppDao store = this.store;
        store.upsert(item);
        String frozen = oldKey;
        if (frozen != null) {
            String layoutId = newKey;
            // newKey must be non-null whenever oldKey is set, because equals is called on it;
            // equal keys skip only the relabelling, not the persist.
            if (!layoutId.equals(frozen)) {
                for (AppEntity item : (List<AppEntity>) store.findByLabel(flags, frozen)) {
                    item.label = layoutId;
                    store.update(item);
                }
            }
            ItemPersistence.persist(store, layoutId, flags, options.pageNo, 0);
        }
        store.notifyChanged(token);
    }
}
