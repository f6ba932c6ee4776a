/*
 * Builds the base URL once, reading the stored setting with the resource string as the fallback.
 * Requests are meant to use clientConfig, and their JSON answers to be decoded with json.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.roshan.apps.neon.R;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The widget kit's web API (CategoryFetcher): its base URL, the setting widget_api_base_url (by
 * default R.string.widget_api_base_url),
 * the HTTP client the requests go through and the JSON format of the answers.
 */
public final class ApiClient {
    /**
     * Every request is a GET.
     */
    public static final String requestMethod = "GET";
    public final HttpUrl urls;
    public final OkHttpClient clientConfig;
    public final Json json;

    public ApiClient(Context context, OkHttpClient client) {
        // A malformed stored URL makes HttpUrl.get throw, so the client can't be built until the
        // setting is corrected.
        this.urls = HttpUrl.get(AppPrefs.getAppPreferences(context).getString("widget_api_base_url", context.getString(R.string.widget_api_base_url)));
        this.clientConfig = client;
        // Starts from Json.Default and changes it through CatalogConfig kind 2.
        this.json = JsonKt.Json(Json.Default, new CatalogConfig((byte) 2));
    }

    /** The body of an answer that failed, for the log. */
    public void logBody(String body) {
        Log.w("ApiClient", "Error body: " + body);
    }
}
