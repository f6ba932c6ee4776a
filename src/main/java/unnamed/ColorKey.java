/*
 * Four constants whose ordinals follow the declaration order.
 */
package unnamed;

/** The colour roles of the theme's colour scheme that the components name. */
public enum ColorKey {
    Surface,
    SurfaceContainerLow,
    OnSurface,
    OnSurfaceVariant
}
