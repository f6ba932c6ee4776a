package unnamed;

/** Fixed values of the ad graph. */
public final class ConstantProviders {
    /** The default ad settings: none of its own. */
    public static final ConstantProviders DEFAULT = new ConstantProviders();
}
