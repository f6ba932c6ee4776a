/*
 * Two constants only, so Ltr has ordinal 0 and Rtl ordinal 1.
 */
package unnamed;

/** Direction of a layout's horizontal axis: left to right or right to left. */
public enum LayoutDirection {
    Ltr,
    Rtl
}
