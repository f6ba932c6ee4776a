/*
 * Presents integer minimum as a two-argument Kotlin function object; the shared MIN instance's
 * invoke unboxes both arguments as Numbers and returns the smaller one as an Integer.
 */
package unnamed;

// Function reference to min(Int, Int).
public final class MinFunction2 extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {

    public static final MinFunction2 MIN = new MinFunction2(2, MathUtils.class, "min", "min(II)I", 1);

    public MinFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
