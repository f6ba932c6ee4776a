/*
 * colors[i] goes with offsets[i], so the two arrays must have the same length.
 */
package unnamed;

/** The colours of a gradient and the offset (0..1) of each, as TaggedHolder.inflateComplexColor reads them. */
public final class ColorStops {
    public int[] colors;
    public float[] offsets;
}
