/*
 * Static helpers for null-safe equality, for trimming a throwable's stack to the caller of a named
 * class, and for passing restart flags through.
 */
package unnamed;

/**
 * Small object helpers.
 */
public final class ObjectUtil {
    // Null-safe equality: two nulls are equal, a null and a non-null are not.
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    // Drops the stack frames up to and including the last one of the named class, so the trace
    // starts at the caller of that class.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        // Example: frames [A, X, B, X, C] for class X leave only [C]; if X never appears, last
        // stays -1 and the whole trace is kept.
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    /**
     * The changed-flags a restart block passes when it composes its group again (bit 0 forces the
     * body). The tree's Composer reads no other bits, so they pass as they are.
     */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
