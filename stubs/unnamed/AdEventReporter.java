package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

/** Stand-in for the ad SDK's event pings (no ad server here): each event is logged with its fields. */
public final class AdEventReporter {
    public static void report(Context context, String event, Pair[] fields) {
        StringBuilder sb = new StringBuilder(event);
        for (Pair field : fields) {
            sb.append(' ').append(field.first).append('=').append(field.second);
        }
        Log.i("AdEventReporter", sb.toString());
    }
}
