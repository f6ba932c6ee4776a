/*
 * Holds the generated database instance, fixed at construction, for ThemeAppIconsTable access; it
 * declares no queries itself.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

/**
 * Access to ThemeAppIconsTable, the icons a theme gives to apps; callers run their queries on
 * database through DatabaseUtils.
 */
public class ThemeAppIconDao {
    public final AppDatabase_Impl database;

    public ThemeAppIconDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
