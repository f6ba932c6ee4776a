/*
 * Runs each gesture table read or write as one DatabaseUtils.execute call on the given database,
 * built as a DbQueryTask for reads or a DbOperation for writes. Reads pass the flags true, false
 * and writes pass false, true.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads and writes the action assigned to each home gesture (GestureDataInfo rows as GestureEntry).
 */
public class GestureDao {
    public final AppDatabase_Impl database;

    public GestureDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public GestureEntry findByGesture(String gestureName) {
        return (GestureEntry) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 12, gestureName));
    }

    public List<GestureEntry> getAll() {
        return (List<GestureEntry>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 13));
    }

    public void insertAll(GestureEntry[] entries) {
        insertAll(java.util.Arrays.asList(entries));
    }

    public void insertAll(List<GestureEntry> entries) {
        // Entries go in one execute call each, in list order; an empty list writes nothing.
        for (GestureEntry entry : entries) {
            DatabaseUtils.execute(database, false, true, new DbOperation((byte) 8, entry));
        }
    }

    public void deleteByName(String gestureName) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 9, gestureName));
    }
}
