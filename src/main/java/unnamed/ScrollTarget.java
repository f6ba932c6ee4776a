/*
 * Calls a rotary or wheel fling drives on one view: start a fling, read its scale, stop it.
 */
package unnamed;

/** A view scrolled by a generic-motion (rotary/wheel) fling: it flings, stops, and tells its scroll factor. */
public interface ScrollTarget {
    /** Flings by the velocity along the view's scroll axis; false when it cannot scroll. */
    boolean scrollBy(float delta);

    /** The pixels scrolled per motion unit, negated (0 when the view scrolls on no axis). */
    float getScrollFraction();

    /**
     * Ends a fling that scrollBy started.
     */
    void stopScroll();
}
