package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for the ads SDK's request conversion (no ads SDK in this build). */
public final class AdUtils {
    /** Request data with the defaults fetchQueryInfo uses and the config's request time. */
    public static AdRequestData toRequestData(Context context, AdQueryConfig config) {
        return new AdRequestData(8, -1L, new Bundle(), -1, new ArrayList<>(), false, -1, false, null, null,
            null, null, new Bundle(), new Bundle(), new ArrayList<>(), null, null,
            false, null, -1, null, new ArrayList<>(), 60000, null,
            0, config.requestTime, 0L, -1);
    }
}
