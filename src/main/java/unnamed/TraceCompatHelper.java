package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

/** Trace.isTagEnabled(long), found by reflection (hidden before API 29); null when absent. */
public final class TraceCompatHelper {
    public static final Method traceMethod = find();

    private static Method find() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
