/*
 * Holds a JSON object and a key handle together in two final fields.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonKeyPair {
    public final JSONObject json;
    public final KeyHandle key;

    public JsonKeyPair(JSONObject json, KeyHandle key) {
        this.json = json;
        this.key = key;
    }
}
