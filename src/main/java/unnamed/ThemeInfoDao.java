/*
 * Serves two unrelated roles chosen by the constructor. The database constructor leaves client and
 * provider null, so only loadAll works. The http constructor leaves database null, so only the
 * catalogue methods work. Catalogue calls block: get runs an OkHttp call synchronously and throws
 * IOException on transport failure or a non-success status, so these calls belong off the main
 * thread. URLs are built by plain concatenation onto baseUrl, so the base must end with a slash.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the installed themes (ThemeInfoTable rows as ThemeInfo). Built by FileExplorerApp with an
 * http client and the data source instead, it is the watch face catalogue's client
 * (WatchFaceRegistry.dao): the designs at <base>designs and each design's files under
 * <base>designs/<id>/.
 */
public class ThemeInfoDao {
    /**
     * One shared parser, configured by CatalogConfig kind 2, is used for every decode.
     */
    public static final Json json = JsonKt.Json(Json.Default, new CatalogConfig((byte) 2));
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
        // Runs DbQueryTask kind 11 through DatabaseUtils.execute; the result is cast to a list of
        // ThemeInfo without a check.
        return (List<ThemeInfo>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 11));
    }

    /** The catalogue's base URL: the setting watch_face_api_base_url, by default R.string.watch_face_api_base_url. */
    public static String baseUrl(SharedPreferences prefs, Context context) {
        // The resource default is used only when the key is absent, not when a stored value is
        // blank or malformed.
        return prefs.getString("watch_face_api_base_url", context.getString(R.string.watch_face_api_base_url));
    }

    /** The catalogue's design records: the "data" list of <base>designs. */
    public List<DesignDetail> fetchDesigns(String baseUrl) throws IOException {
        JsonElement answer = json.parseToJsonElement(get(baseUrl + "designs"));
        List<DesignDetail> designs = new ArrayList<>();
        // The answer must be a JSON object whose data member is an array. Any other shape, or a
        // missing data key, makes these accessors throw instead of yielding an empty list.
        for (JsonElement record : JsonElementKt.getJsonArray(JsonElementKt.getJsonObject(answer).get("data"))) {
            // Records decode one by one, so a single malformed record fails the whole fetch.
            designs.add((DesignDetail) json.decodeFromJsonElement(DesignDetailSerializer.INSTANCE, record));
        }
        return designs;
    }

    /** Downloads the design's face XML (its wff path) into files/watchfaces/<id> and parses it. */
    public WatchDesign fetchFace(String baseUrl, DesignDetail design) throws IOException {
        String xml = get(baseUrl + "designs/" + design.designId + "/" + design.wff.path);
        // The folder is per design id. The file keeps wff.path relative to it, so a path with
        // subfolders nests below the folder.
        File folder = new File(provider.context.getFilesDir(), "watchfaces/" + design.designId);
        File file = new File(folder, design.wff.path);
        // Canonical paths resolve ".." and links. The trailing separator stops a sibling folder
        // such as watchfaces2 from passing the prefix test.
        String root = new File(provider.context.getFilesDir(), "watchfaces").getCanonicalPath() + File.separator;
        // The check runs before any directory is created or byte written, so a rejected path
        // leaves nothing on disk.
        if (!file.getCanonicalPath().startsWith(root)) {
            throw new IOException("Invalid watch face path: " + design.designId + "/" + design.wff.path);
        }
        // The mkdirs result is ignored. If the folder cannot be made, opening the stream below
        // throws FileNotFoundException, which is an IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The XML is saved before parsing, so the file exists even if parseWatchFace then
            // fails.
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return new WatchDesign(design, LauncherUtils.parseWatchFace(xml), folder);
    }

    public String get(String url) throws IOException {
        // Try-with-resources closes the response on every path, including the error throw, which
        // releases the connection.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("GET " + url + " failed: HTTP " + response.code());
            }
            // The whole body is read into memory as one string.
            return response.body().string();
        }
    }
}
