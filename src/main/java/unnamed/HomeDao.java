package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

public class HomeDao {
    public final AppDatabase_Impl database;

    public HomeDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
