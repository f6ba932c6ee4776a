/*
 * Two named corner shapes; a component picks one by its constant.
 */
package unnamed;

/** The corner shapes of the theme that the components name. */
public enum ShapeKey {
    CornerNone,
    CornerExtraLargeTop
}
