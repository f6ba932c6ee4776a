package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the mobile ads SDK's request conversions (no ads SDK in this build): the parcel a
 * remote ad is loaded with, and the config an ad session is made from.
 */
public final class RequestUtils {

    /** The request as the bundle a remote ad loads: the time it was made. */
    public static Object convert(Context context, FrozenConfig config) {
        Bundle request = new Bundle();
        request.putLong("request_time", config.lastUpdate);
        return request;
    }

    /** The ad request the parameters were built for. */
    public static Object toConfig(RequestParams params) {
        return params.request;
    }
}
