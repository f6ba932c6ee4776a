/*
 * A shared cache of home pages keyed by page index. The ConcurrentHashMap lets several threads
 * read and add pages without extra locking, but it rejects null keys and values.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The home screen pages made so far, by page index, and the activity they belong to.
 */
public final class FolderStore {
    public final Map<Integer, Object> views = new ConcurrentHashMap<>();
    public MainActivity activity;

    public FolderStore() {
    }

    public FolderStore(MainActivity activity) {
        this.activity = activity;
    }
}
