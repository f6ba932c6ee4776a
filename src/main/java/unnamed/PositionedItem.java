/*
 * A contract for lazily measured items. getOffset takes a placeable index, so one item may hold
 * several placed parts, each with its own offset.
 */
package unnamed;

/**
 * A measured item of a lazy list: its index, its size, its placed offset (packed, x high and y
 * low 32 bits) and placing it at a new offset.
 */
public interface PositionedItem {
    int getIndex();

    int getWidth();

    int getHeight();

    long getOffset(int placeableIndex);

    /** Readies the item to be placed again. */
    void prepare();

    void place(int mainAxisOffset, int crossAxisOffset, int layoutWidth);
}
