/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed methods by reflection,
 * once during class initialization. Either field is left null when no matching method is found on
 * the running platform.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {

    public static final Method ADD_SUPPRESSED;
    public static final Method GET_SUPPRESSED;

    static {
        Method addSuppressed;
        Class<Throwable> throwableClass = Throwable.class;
        Method[] methods = throwableClass.getMethods();
        // Typed as Object and cast to Method when GET_SUPPRESSED is assigned.
        Object getSuppressed = null;
        int i = 0;
        int length = methods.length;
        while (true) {
            if (i >= length) {
                addSuppressed = null;
                break;
            }
            Method method = methods[i];
            if (ObjectUtil.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Only a one-parameter overload whose parameter type is exactly Throwable is
                // accepted; any other arity compares as null and is skipped.
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (ObjectUtil.areEqual(cls, Throwable.class)) {
                    addSuppressed = method;
                    break;
                }
            }
            i++;
        }
        ADD_SUPPRESSED = addSuppressed;
        int i2 = 0;
        while (true) {
            if (i2 >= methods.length) {
                break;
            }
            Method method2 = methods[i2];
            // getSuppressed is matched by name alone, and the first match in getMethods order
            // wins.
            if (ObjectUtil.areEqual(method2.getName(), "getSuppressed")) {
                getSuppressed = method2;
                break;
            }
            i2++;
        }
        GET_SUPPRESSED = (Method) getSuppressed;
    }
}
