/*
 * Contract through which a lazy layout reads a measured item's index, key, size and per-placeable
 * offsets, and assigns its main-axis offset and line through position.
 */
package unnamed;

import java.util.List;

/** An item of a lazy layout after measuring, before and after it is given a position (LazyItem). */
public interface MeasuredItem {
    int getStart();

    int getItemCount();

    int getSize();

    List getPlaceables();

    int getSpacing();

    long getOffset(int index);

    int getIndex();

    Object getKey();

    int getLineSize();

    int getLine();

    void invalidate();

    void position(int mainAxisOffset, int end, int lineIndex);
}
