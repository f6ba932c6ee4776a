/*
 * Volley JSON request with two constructors, a POST that carries a body and a GET without one;
 * each tags the request with its owner.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST of a JSON body that counts a wallpaper download on the server. The owner is the tag.
 */
public final class WallpaperDownloadRequest extends JsonObjectRequest {

    public WallpaperDownloadRequest(Object owner, String url, JSONObject params, Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, params, listener, errorListener);
        // With the owner as tag, RequestQueue.cancelAll(owner) can drop every request that owner
        // started.
        setTag(owner);
    }

    /** GET of a JSON page (ThemeFragment2's catalogue pages); the owner is the tag. */
    public WallpaperDownloadRequest(Object owner, String url, Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        // A null body makes JsonObjectRequest send no request body.
        super(Request.Method.GET, url, null, listener, errorListener);
        setTag(owner);
    }
}
