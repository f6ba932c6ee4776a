package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Reads the installed themes (ThemeInfoTable rows as ThemeInfo).
 */
public class ThemeInfoDao {
    public final AppDatabase_Impl database;
    // Set by the watch face catalogue form (FileExplorerApp): the http client and data source.
    public final okhttp3.OkHttpClient client;
    public final InfoProvider provider;

    public ThemeInfoDao(AppDatabase_Impl database) {
        this.database = database;
        this.client = null;
        this.provider = null;
    }

    public ThemeInfoDao(okhttp3.OkHttpClient client, InfoProvider provider) {
        this.database = null;
        this.client = client;
        this.provider = provider;
    }

    public List<ThemeInfo> loadAll() {
        return (List<ThemeInfo>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 11));
    }
}
