/*
 * Function reference that, given a HeightSource and an int, calls maxIntrinsicHeight with that int
 * and returns the boxed result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MaxIntrinsicHeightReference extends FunctionReference implements Function2 {
    /**
     * Shared instance. Arity 2 counts the receiver and the int argument.
     */
    public static final MaxIntrinsicHeightReference MAX_INTRINSIC_HEIGHT = new MaxIntrinsicHeightReference(2, HeightSource.class, "maxIntrinsicHeight", "maxIntrinsicHeight(I)I", 0);

    public MaxIntrinsicHeightReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object receiver, Object height) {
        // Throws ClassCastException if the receiver is not a HeightSource or the argument is not a
        // Number.
        return Integer.valueOf(((HeightSource) receiver).maxIntrinsicHeight(((Number) height).intValue()));
    }
}
