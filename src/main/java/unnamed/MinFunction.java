/*
 * Kotlin function-reference object that calls Math.min on two Number arguments and boxes the int
 * result; MIN is a shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

// Function reference to min(int, int)
public final class MinFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public static final MinFunction MIN = new MinFunction(2, Math.class, "min", "min(II)I", 1);

    public MinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object left, Object right) {
        // Non-int Numbers are truncated by intValue before the comparison.
        return Integer.valueOf(Math.min(((Number) left).intValue(), ((Number) right).intValue()));
    }
}
