/*
 * Each thread sees null until it sets its own value, since no initial value is supplied.
 */
package unnamed;

import android.util.TypedValue;

/**
 * A TypedValue per thread, for resource lookups that need a scratch value.
 */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> local = new ThreadLocal<>();
}
