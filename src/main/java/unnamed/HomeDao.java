/*
 * Database access for home items: both methods go through DatabaseUtils.execute, with a task byte
 * selecting the work, read flags true, false and write flags false, true.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads and adds home-screen items (ViewItemTable rows as AppEntity) by where they are stored.
 */
public class HomeDao {
    public final AppDatabase_Impl database;

    public HomeDao(AppDatabase_Impl database) {
        this.database = database;
    }

    // Every item stored under parentFolder, such as "Desktop" or "Widgets", on any page.
    public List<AppEntity> loadItems(String parentFolder) {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 5, parentFolder));
    }

    public long insertItem(AppEntity item) {
        // Write path; the Long result is cast and unboxed into the caller's long.
        return (Long) DatabaseUtils.execute(database, false, true, new DbOperation((byte) 0, item));
    }
}
