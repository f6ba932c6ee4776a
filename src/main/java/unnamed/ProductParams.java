/*
 * Wraps a store product JSON object in a Details holder; the object given is kept as is and not
 * parsed here.
 */
package unnamed;

import org.json.JSONObject;

/** One product of a purchase: its details as the store sent them. */
public final class ProductParams {
    public final Details details;

    public ProductParams(JSONObject json) {
        this.details = new Details(json);
    }

    /** The store's product record. */
    public static final class Details {
        public final JSONObject json;

        public Details(JSONObject json) {
            this.json = json;
        }
    }
}
