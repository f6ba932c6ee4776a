package unnamed;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's measurement session (no SDK in this build): it only records its end. */
public final class AdSession {
    public final String id;
    public boolean finished;

    public AdSession(String id) {
        this.id = id;
    }

    /** The session of one ad load of the given format, named after the app and the format. */
    public static AdSession create(Context context, Object config, int format, NativeAdRequest request) {
        return new AdSession(context.getPackageName() + ":" + format);
    }

    public void finish() {
        finished = true;
        Log.i("AdSession", "Session finished: " + id);
    }
}
