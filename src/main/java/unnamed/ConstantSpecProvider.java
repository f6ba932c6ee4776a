package unnamed;

public final class ConstantSpecProvider implements SpecProvider {
    /**
     * Returns the same spring spec for every index.
     */
    public static final ConstantSpecProvider INSTANCE = new ConstantSpecProvider();
    public static final DampedSpring SPEC = new DampedSpring(1.0f, 1500.0f);

    @Override
    public final MotionSpec get(int i) {
        return SPEC;
    }
}
