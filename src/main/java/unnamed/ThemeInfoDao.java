package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads the installed themes (ThemeInfoTable rows as ThemeInfo).
 */
public class ThemeInfoDao {
    public final AppDatabase_Impl database;

    public ThemeInfoDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public List<ThemeInfo> loadAll() {
        return (List<ThemeInfo>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 11));
    }
}
