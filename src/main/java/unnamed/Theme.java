/*
 * Two theme values, LIGHT and DARK, with ordinals in that order.
 */
package unnamed;

public enum Theme {
   LIGHT,
   DARK;
}
