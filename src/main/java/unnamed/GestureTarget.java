/*
 * Two callbacks, each handed the PointerEventData of a recognized tap or press.
 */
package unnamed;

/** Receives the taps and presses that the gesture blocks read. */
public interface GestureTarget {
    void onTap(PointerEventData event);

    void onPress(PointerEventData event);
}
