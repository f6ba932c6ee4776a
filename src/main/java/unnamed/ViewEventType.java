/*
 * Two view event kinds, VIEW_APPEAR and VIEW_DISAPPEAR, with ordinals in that order.
 */
package unnamed;

public enum ViewEventType {
   VIEW_APPEAR,
   VIEW_DISAPPEAR;
}
