/*
 * A mutable holder for a single float, changed in place as an animation advances.
 */
package unnamed;

/** A one-dimensional animation vector: the float an animated value or velocity is kept as. */
public final class FloatVector {
    public float value;

    public FloatVector(float value) {
        this.value = value;
    }
}
