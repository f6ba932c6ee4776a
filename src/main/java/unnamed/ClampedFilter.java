/*
 * Wraps another Filter and raises any result below min to min, while results at or above min pass
 * through unchanged.
 */
package unnamed;

/** Applies the inner filter and keeps its result at or above min (TypedHolder.wrapFilter: minus the scroller's max offset). */
public final class ClampedFilter implements Filter {
    public final float min;
    public final Filter inner;

    public ClampedFilter(float min, Filter inner) {
        this.min = min;
        this.inner = inner;
    }

    @Override
    public float apply(float value) {
        // The inner filter always runs first. Example: min -300 and an inner result of -420 give
        // -300, and an inner result of 50 stays 50.
        return Math.max(min, inner.apply(value));
    }
}
