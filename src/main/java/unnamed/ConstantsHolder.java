/*
 * Exposes ComposeMod.defaultValue as a constant copied once during class initialization.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final long DEFAULT_VALUE;

    static {
        int mode = ComposeMod.mode;
        DEFAULT_VALUE = ComposeMod.defaultValue;
    }
}
