/*
 * A single-getter interface through which lazy-list code reaches the holder of the intervals.
 */
package unnamed;

/**
 * What a lazy list's items come from: its intervals, a TaggedHolder of kind 8 whose data is a
 * KeyboardEventQueue of Span and whose base is the item count (TaggedHolder kind 9 reads the keys
 * of the nearest range from it).
 */
public interface IntervalSource {
    TaggedHolder getIntervals();
}
