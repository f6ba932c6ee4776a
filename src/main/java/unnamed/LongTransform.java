package unnamed;

/**
 * Transforms a single {@code long} value to another.
 */
public interface LongTransform {

    long apply(long v);
}
