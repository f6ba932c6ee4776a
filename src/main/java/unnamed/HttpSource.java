/*
 * Shared settings for talking to the catalogue server: the base url, the client, a lenient JSON
 * parser and a no-cache CacheControl for requests. lastFailure is volatile, so a body recorded on
 * one thread is visible to other threads.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The catalogue server: its base url, the HTTP client and the JSON reader of its answers.
 * Requests skip the HTTP cache (the version check sends its own ETag); lastFailure keeps the body
 * of the last answer that was not a success.
 */
public final class HttpSource {
    /**
     * noCache makes OkHttp refuse a stored response unless the server validates it first.
     */
    public static final CacheControl CACHE_CONTROL = new CacheControl.Builder().noCache().build();

    public final HttpUrl baseUrl;
    public final OkHttpClient client;
    public final Json json = JsonKt.Json(Json.Default, builder -> {
        // Unknown keys in the server's JSON are ignored instead of failing the decode.
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });
    public volatile String lastFailure;

    public HttpSource(HttpUrl baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    public void recordFailure(String body) {
        this.lastFailure = body;
    }
}
