/*
 * One-method interface that maps a float value to a filtered float.
 */
package unnamed;

/** Filters a scroll value (TypedHolder.wrapFilter): Passthrough gives it as is, ClampedFilter bounds another filter's result. */
public interface Filter {
    float apply(float value);
}
