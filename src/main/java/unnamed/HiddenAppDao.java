/*
 * Wraps the app database for hidden-app rows: each method hands DatabaseUtils.execute a task
 * object whose byte selects the query or operation, with flags that differ between reads and
 * writes.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads and writes the apps hidden from the drawer (HiddenAppsInfo rows as HiddenAppData).
 */
public class HiddenAppDao {
    public final AppDatabase_Impl database;

    public HiddenAppDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public List<HiddenAppData> getAll() {
        // The flags true, false mark a read; the result is cast unchecked to a list.
        return (List<HiddenAppData>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 9));
    }

    public void insert(HiddenAppData data) {
        // The flags false, true mark a write; operation 5 carries the whole data object.
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 5, data));
    }

    public void delete(String packageName, boolean isCurrentUser) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 6, packageName, isCurrentUser));
    }

    /** Inserts each of items, in order. */
    public void insertAll(List<HiddenAppData> items) {
        // Each insert is its own execute call, not one batch; an empty list does nothing.
        for (HiddenAppData data : items) {
            insert(data);
        }
    }
}
