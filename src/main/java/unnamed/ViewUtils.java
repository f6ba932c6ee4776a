/*
 * Two mutable static fields that share the result of one reflective lookup across the whole
 * process.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * View.computeFitSystemWindows looked up by reflection (for API < 29): whether the lookup was
 * done (a) and the method found (b), null when it is missing.
 */
public final class ViewUtils {
    public static boolean a;
    public static Method b;
}
