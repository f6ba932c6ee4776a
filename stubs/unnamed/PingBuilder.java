package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mobile ads SDK's ping (no ads SDK in this build): the values put in it, which
 * send logs since there is no ads server to send them to.
 */
public final class PingBuilder {
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void send() {
        Log.d("Ads", "Ping not sent (no ads server in this build): " + values);
    }
}
