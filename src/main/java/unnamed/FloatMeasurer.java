/*
 * Single-method interface that turns a long value and a DensityScope into a float.
 */
package unnamed;

public interface FloatMeasurer {

    float measure(long part, DensityScope density);
}
