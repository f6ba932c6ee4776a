package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

public class GestureDao {
    public final AppDatabase_Impl database;

    public GestureDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
