/*
 * Loads the VM's Unsafe once by reflection when the class initializes, and resolves field offsets
 * against it. Any failure surfaces as ExceptionInInitializerError, so the class cannot be used
 * afterwards.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The VM's Unsafe, for the atomic field updates of the coroutine and channel classes. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = load();

    /** The instance is held in "theUnsafe", or "THE_ONE" on older Android releases. */
    private static Unsafe load() {
        ReflectiveOperationException failure = null;
        // The names are tried in order and the first readable field wins; only the last failure is
        // kept as the cause.
        for (String name : new String[]{"theUnsafe", "THE_ONE"}) {
            try {
                Field field = Unsafe.class.getDeclaredField(name);
                field.setAccessible(true);
                return (Unsafe) field.get(null);
            } catch (ReflectiveOperationException e) {
                failure = e;
            }
        }
        // Reached only when neither field name could be read.
        throw new ExceptionInInitializerError(failure);
    }

    /** The offset of the named field of type, for Unsafe reads and writes. */
    public static long offsetOf(Class<?> type, String fieldName) {
        try {
            return UNSAFE.objectFieldOffset(type.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
