/*
 * Spec provider that returns one shared FloatSpring(1.0f, 1500.0f) for every index, reached
 * through the single INSTANCE.
 */
package unnamed;

public final class ConstantSpecProvider implements SpecProvider {
    public static final ConstantSpecProvider INSTANCE = new ConstantSpecProvider();
    public static final FloatSpring SPEC = new FloatSpring(1.0f, 1500.0f);

    @Override
    public final FloatSpec get(int i) {
        return SPEC;
    }
}
