/*
 * Keeps the given array itself without copying it; get throws for any index outside 0 to size
 * minus 1.
 */
package unnamed;

/** A fixed number of float values (one per animated dimension). */
public final class ValueVector {
    public final float[] values;

    public ValueVector(float... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }
}
