/*
 * One method, close, which both ways of dismissing the menu call.
 */
package unnamed;

/** A popup menu that a tap outside or on an item closes. */
public interface PopupMenuHolder {
    void close();
}
