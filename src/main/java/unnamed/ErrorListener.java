/*
 * Volley error listener that only logs a failed request, under the activity tag and message chosen
 * by kind.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request that needs no other handling. Kind names it: 10 wallpaper download
 * count, 11 gallery categories, 12 stock wallpaper categories.
 */
public final class ErrorListener implements Response.ErrorListener {
    public final byte kind;

    public ErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Any kind other than 10 and 11, not only 12, logs the stock wallpaper categories message.
        switch (kind) {
            case 10:
                // Logged as warnings with the VolleyError attached, so its stack and cause show in
                // the log; nothing here retries the request.
                Log.w("WallpaperDetailActivity", "download count not sent", error);
                return;
            case 11:
                Log.w("WallpapersActivity", "gallery categories not loaded", error);
                return;
            default:
                Log.w("WallpapersActivity", "wallpaper categories not loaded", error);
                return;
        }
    }
}
