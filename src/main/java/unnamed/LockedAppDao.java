/*
 * A thin DAO whose one query is delegated to DatabaseUtils.execute with a DbQueryTask of kind 8.
 * The unchecked cast relies on that task returning a list of LockedAppData.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads the apps locked behind the PIN (LockedAppsInfo rows as LockedAppData).
 */
public class LockedAppDao {
    public final AppDatabase_Impl database;

    public LockedAppDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public List<LockedAppData> getAll() {
        return (List<LockedAppData>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 8));
    }
}
