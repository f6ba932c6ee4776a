/*
 * FLOAT is a single shared instance, and the class holds no state.
 */
package unnamed;

/** Says how an animated value is kept as a vector; FLOAT keeps a Float as a FloatVector. */
public final class VectorConverters {
    public static final VectorConverters FLOAT = new VectorConverters();
}
