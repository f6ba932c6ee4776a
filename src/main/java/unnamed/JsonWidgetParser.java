/*
 * Contract that turns a key and its JSON object into a TokenInfo.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonWidgetParser {
    public TokenInfo parse(String key, JSONObject json);
}
