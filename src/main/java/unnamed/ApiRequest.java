/*
 * Builds the string GET requests for the store and wallpaper APIs. The kind byte fixed at
 * construction decides later, in getHeaders, whether the request carries an Authorization header.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of a store or wallpaper API, answered as a string. Kind names the list: 1 wallpapers,
 * 2 themes, 3 ringtones, 4 fonts (the content store, which wants the API user's basic auth),
 * 6 and 8 wallpaper categories, 7 a wallpaper feed.
 */
public final class ApiRequest extends StringRequest {
    public final byte kind;

    public ApiRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, byte kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
    }

    /** The owner is the request's tag, so the owner's requests can be cancelled together. */
    public ApiRequest(Object owner, String url, Response.Listener listener, Response.ErrorListener errorListener, byte kind) {
        this(Request.Method.GET, url, listener, errorListener, kind);
        setTag(owner);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Kinds 1 through 4 replace the base headers with a fresh map that holds only the
        // basic-auth value from StoreFragment. Every other kind, such as 6, 7 or 8, falls through
        // to Volley's default headers.
        if (kind >= 1 && kind <= 4) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", StoreFragment.buildAuthHeader());
            return headers;
        }
        return super.getHeaders();
    }
}
