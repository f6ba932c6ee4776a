package unnamed;

/** A scrolling view that a fling from a rotary or scroll-wheel input drives. */
public interface ScrollFlingTarget {
    /** Pixels scrolled per unit of input, negative when the content moves against the input. */
    float getScrollFraction();

    /** Scrolls by delta pixels; false when there was nothing to do. */
    boolean scrollBy(float delta);

    /** Stops a running fling. */
    void stopScroll();
}
