/*
 * Resolves the reflective method once and provides a length clamp for trace section names.
 */
package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

/** Trace.isTagEnabled(long), found by reflection (hidden before API 29); null when absent. */
public final class TraceCompatHelper {
    /**
     * Looked up once when the class loads. Any failure leaves it null, so callers must check for
     * null before invoking it.
     */
    public static final Method traceMethod = find();

    /** A trace section name as Trace takes it: names over 127 characters are cut to 127. */
    public static String traceTag(String name) {
        // A 200-character name returns its first 127 characters; names of 127 or fewer are
        // returned unchanged.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    private static Method find() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
