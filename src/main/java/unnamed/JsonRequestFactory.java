/*
 * Adapts a JsonParser to JsonWidgetParser: each parse result is wrapped with a new
 * JsonResponseHandler and the key into a TokenInfo.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRequestFactory implements JsonWidgetParser {
    public final JsonParser parser;

    public JsonRequestFactory(JsonParser jsonParser) {
        this.parser = jsonParser;
    }

    @Override 
    public final TokenInfo parse(String key, JSONObject json) {
        JsonRequest parse = this.parser.parse(key, json);
        JsonResponseHandler jsonResponseHandler = new JsonResponseHandler();
        return new TokenInfo(parse, jsonResponseHandler, key);
    }
}
