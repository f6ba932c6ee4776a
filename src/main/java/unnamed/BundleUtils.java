/*
 * Static helpers that read typed parcelables, check the arity of Kotlin functions and test for
 * empty strings.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

/** Bundle helpers. */
public final class BundleUtils {
    /** A parcelable extra of the given class, or null when absent or of another class. */
    public static Object getParcelable(Bundle bundle, String key, Class type) {
        // API 33 added the class-checked getParcelable; older releases use the untyped call, and
        // its result is filtered below.
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelable(key, type);
        }
        Object value = bundle.getParcelable(key);
        // A missing key gives null, which isInstance rejects.
        return type.isInstance(value) ? value : null;
    }

    /** Fails with a ClassCastException unless function is a function of arity arguments. */
    public static void checkFunctionArity(int arity, Object function) {
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /** True for a null or empty string. */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
