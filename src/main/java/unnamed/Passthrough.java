/*
 * apply returns its input unchanged, so 0.5 stays 0.5, and it keeps no state.
 */
package unnamed;

/** The filter that gives each value as is; TypedHolder.wrapFilter does not wrap it. */
public final class Passthrough implements Filter {
    @Override
    public float apply(float value) {
        return value;
    }
}
