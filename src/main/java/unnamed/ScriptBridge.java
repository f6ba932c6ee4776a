/*
 * One-way: sendEvent returns nothing, so no reply comes back through this call.
 */
package unnamed;

import org.json.JSONObject;

/** Sends a named event with JSON data to the script side of an ad web view. */
public interface ScriptBridge {
    void sendEvent(String event, JSONObject data);
}
