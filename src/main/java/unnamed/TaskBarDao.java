/*
 * Runs DbQueryTask kind 7 with the package name and user flag through DatabaseUtils.execute as a
 * read, then casts the result to TaskBarAppData.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

/**
 * Looks up task-bar slots (TaskBarAppInfo) by the app that fills them.
 */
public class TaskBarDao {
    public final AppDatabase_Impl database;

    public TaskBarDao(AppDatabase_Impl database) {
        this.database = database;
    }

    // The slot holding this package for this user, or null.
    public TaskBarAppData findByPackage(String packageName, boolean currentUser) {
        return (TaskBarAppData) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 7, packageName, currentUser));
    }
}
