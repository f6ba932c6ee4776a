/*
 * Builds a view intent aimed at the store's details page for one package, with optional query
 * parameters.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/** Intents that open the app store. */
public final class StoreIntents {
    private StoreIntents() {
    }

    /**
     * Opens the store's details page of packageName; the referrer (when given) and each extra
     * parameter go into the page's query.
     */
    public static Intent createDetailsIntent(String packageName, String referrer, Map<String, String> params) {
        Uri.Builder builder = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (referrer != null) {
            builder.appendQueryParameter("referrer", referrer);
        }
        // Extras follow id and referrer in the map's iteration order. A key named id or referrer
        // adds a second parameter rather than replacing the first.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }
}
