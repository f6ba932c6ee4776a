package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The VM's Unsafe, for the atomic field updates of the coroutine and channel classes. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = load();

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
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
