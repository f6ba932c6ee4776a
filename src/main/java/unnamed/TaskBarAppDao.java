/*
 * Each method runs one tagged DbQueryTask or DbOperation on the app database through
 * DatabaseUtils.execute and casts the object it returns; the kind byte picks the statement.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads and writes the task-bar slots (TaskBarAppInfo rows as TaskBarAppData).
 */
public class TaskBarAppDao {
    public final AppDatabase_Impl database;

    public TaskBarAppDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public List<TaskBarAppData> getAll() {
        // Reads pass true, false to execute, and the delete passes false, true. Each cast depends
        // on the task of that kind returning that type, or a ClassCastException is thrown.
        return (List<TaskBarAppData>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 6));
    }

    // The slot with this role for this user, or null.
    public TaskBarAppData getApp(String name, boolean currentUser) {
        return (TaskBarAppData) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 10, name, currentUser));
    }

    // Removes the slot with this role, such as "call".
    public void deleteByType(String name) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 4, name));
    }
}
