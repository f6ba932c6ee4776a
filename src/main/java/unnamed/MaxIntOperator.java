/*
 * Wraps Math.max(int, int) as a Kotlin two-argument function reference. invoke converts both
 * Numbers with intValue and returns the larger value, boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MaxIntOperator extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public static final MaxIntOperator MAX_INT = new MaxIntOperator(2, Math.class, "max", "max(II)I", 1);

    public MaxIntOperator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.max(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
