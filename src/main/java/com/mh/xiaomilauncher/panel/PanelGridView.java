/*
 * Lays out control tiles in a fixed grid of columns from a list of PanelEntry cells. setItems
 * replaces the items and then calls syncViews, which moves tiles into or out of detachedTiles so
 * that the children match the items. The requested layout runs onMeasure, which sizes columns from
 * the width and rows from their tallest tile, and then onLayout, which places each tile by adding
 * up the heights of the rows above it. resolveSize finds a free cell for an entry, and
 * notifyListener hands a copy of the items to the listener.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PanelEntry;
import unnamed.PanelItemsHandler;
import unnamed.TileLayoutHost;

/**
 * Control-panel grid. Its tiles are tagged with their control id; items says which of them are
 * shown and in which cell (column, row). Only shown tiles are children: the others wait in
 * detachedTiles. A slider tile spans the whole row, every other tile one column. Each row is as
 * tall as its tallest tile.
 */
public final class PanelGridView extends ViewGroup {

    /** Grid metrics: columns, the gap between cells and the height of a row without tiles. */
    public static final class Style {
        public int columnCount = 4;
        public int gap;
        public int rowHeight;
        /** Rows a new tile may go to; a tile with no free cell in them is not placed. */
        public int maxRows = 8;
    }

    public final Style style = new Style();
    /**
     * Raw list whose elements every reader casts to PanelEntry; tile positions come from each
     * entry's column and row, not from list order.
     */
    public final ArrayList items = new ArrayList();
    public PanelItemsHandler listener;
    /** While editing, touches go to the grid and nothing is clipped. */
    public boolean editing;
    /** Height of each row at the last measure. */
    public int[] rowHeights = new int[0];
    /**
     * Width of one column from the last measure; 0 until then.
     */
    public int columnWidth;
    /** Tiles whose control is set aside, by control id. */
    public final HashMap<String, View> detachedTiles = new HashMap<>();

    public PanelGridView(final Context context) {
        this(context, null);
    }

    public PanelGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Gap and default row height come from dimension resources, in pixels.
        style.gap = getResources().getDimensionPixelSize(R.dimen.panel_grid_gap);
        style.rowHeight = getResources().getDimensionPixelSize(R.dimen.panel_row_height);
    }

    public final Style getStyle() {
        return style;
    }

    public final int getColumnWidth() {
        return columnWidth;
    }

    /** The vertical gap between two rows. */
    public final int getTileHeight() {
        return style.gap;
    }

    public final int getDefaultRowHeight() {
        return style.rowHeight;
    }

    /**
     * Counts up to the highest row used, not the number of distinct rows. Entries in rows 0 and 3
     * give 4, and empty rows 1 and 2 then take the default height in onMeasure; no items gives 0.
     */
    public final int getRowCount() {
        int rows = 0;
        for (Object o : items) {
            rows = Math.max(rows, ((PanelEntry) o).row + 1);
        }
        return rows;
    }

    /**
     * Linear search by id; the first match wins, and -1 means none.
     */
    public final int indexOfItem(final String id) {
        for (int i = 0; i < items.size(); i++) {
            if (((PanelEntry) items.get(i)).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The tile of a control, shown or set aside. */
    public final View viewFor(final String id) {
        // Searches attached children first, matching the tag with equals, then detachedTiles;
        // returns null when the id is in neither.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (id.equals(child.getTag())) {
                return child;
            }
        }
        return detachedTiles.get(id);
    }

    public final int spanOf(final String id) {
        // A control with no tile at all counts as span 1.
        return viewFor(id) instanceof PanelSliderTile ? style.columnCount : 1;
    }

    /**
     * The first free cell, row by row, where the entry's tile fits beside the shown ones, as
     * {column, row}; null when none is free within maxRows.
     */
    public final int[] resolveSize(final PanelEntry entry) {
        final int span = Math.min(spanOf(entry.id), style.columnCount);
        // Occupancy map of maxRows by columnCount cells, built from every other entry.
        final boolean[][] used = new boolean[style.maxRows][style.columnCount];
        for (Object o : items) {
            final PanelEntry other = (PanelEntry) o;
            // The entry itself is skipped, so its own current cell counts as free, and rows
            // outside 0 to maxRows-1 are ignored rather than indexed.
            if (other.id.equals(entry.id) || other.row < 0 || other.row >= style.maxRows) {
                continue;
            }
            // Columns are clipped to the grid on both sides, so a slider in column 0 fills its
            // whole row and a negative column starts at 0.
            final int end = Math.min(style.columnCount, other.column + spanOf(other.id));
            for (int c = Math.max(0, other.column); c < end; c++) {
                used[other.row][c] = true;
            }
        }
        // Scans row by row, left to right, and takes the first run of span free columns. With 4
        // columns and tiles at columns 0 and 1 of row 0, a toggle gets {2, 0}, while a slider
        // needs a row with all four columns free.
        for (int row = 0; row < style.maxRows; row++) {
            for (int column = 0; column + span <= style.columnCount; column++) {
                boolean free = true;
                for (int c = column; c < column + span && free; c++) {
                    free = !used[row][c];
                }
                if (free) {
                    return new int[]{column, row};
                }
            }
        }
        return null;
    }

    /** Makes the tiles that have an item the children, and sets the others aside. */
    public final void syncViews() {
        // Walks backwards so that removing a child does not shift the indexes still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            final Object tag = child.getTag();
            // Untagged children are never moved; a tagged child with no entry is set aside under
            // its tag's string.
            if (tag != null && indexOfItem(String.valueOf(tag)) < 0) {
                removeViewAt(i);
                detachedTiles.put(String.valueOf(tag), child);
            }
        }
        // Reattaches the set-aside tiles of listed entries in item order. Entries whose tile is
        // already a child find nothing here, and ids with no tile are skipped.
        for (Object o : items) {
            final View tile = detachedTiles.remove(((PanelEntry) o).id);
            if (tile != null) {
                addView(tile);
            }
        }
    }

    /** Hands the current items to the listener, which stores the layout. */
    public final void notifyListener() {
        if (listener != null) {
            // Passes a copy, so later changes to items do not reach the stored list, though the
            // PanelEntry objects themselves are shared.
            listener.saveLayout(new ArrayList(items));
        }
    }

    /**
     * Syncs the children before requesting layout, so the next measure pass sees exactly the tiles
     * the new items name.
     */
    public final void setItems(final List tiles) {
        items.clear();
        items.addAll(tiles);
        syncViews();
        requestLayout();
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        // The width is taken from the spec as it is, whatever the spec's mode.
        final int width = MeasureSpec.getSize(widthSpec);
        final int columns = Math.max(1, style.columnCount);
        // Width left after padding and the gaps between columns, split evenly and rounded down,
        // never below 0. For example, width 1000 with 20 padding on each side, gap 16 and 4
        // columns gives (1000-40-48)/4 = 228.
        columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - style.gap * (columns - 1)) / columns);

        final int rows = getRowCount();
        final int[] heights = new int[rows];
        for (Object o : items) {
            final PanelEntry entry = (PanelEntry) o;
            final View child = viewFor(entry.id);
            // Only attached, visible tiles with a row are measured; a set-aside tile has no parent
            // here, so it is skipped.
            if (child == null || child.getParent() != this || child.getVisibility() == GONE || entry.row < 0) {
                continue;
            }
            final int span = Math.min(spanOf(entry.id), columns);
            // A tile that implements TileLayoutHost is given its span before it is measured.
            if (child instanceof TileLayoutHost) {
                ((TileLayoutHost) child).applySpan(span);
            }
            // A spanned width includes the gaps it covers: span 4 with a 228 column and a 16 gap
            // is 4*228+3*16 = 960.
            final int childWidth = span * columnWidth + (span - 1) * style.gap;
            // Toggle tiles fill the default row height; other tiles (the slider) take their own.
            final int childHeightSpec = child instanceof PanelTileView
                    ? MeasureSpec.makeMeasureSpec(style.rowHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
            heights[entry.row] = Math.max(heights[entry.row], child.getMeasuredHeight());
        }
        int total = getPaddingTop() + getPaddingBottom();
        for (int r = 0; r < rows; r++) {
            // Rows with no measured tile, including unused row numbers, fall back to the default
            // row height.
            if (heights[r] == 0) {
                heights[r] = style.rowHeight;
            }
            // Gaps go between rows, not before the first: two rows of 100 with a gap of 16 and no
            // padding total 216.
            total += heights[r] + (r > 0 ? style.gap : 0);
        }
        rowHeights = heights;
        // This is View's two-argument resolveSize, which applies the parent's height spec, not the
        // one-argument cell search above.
        setMeasuredDimension(width, resolveSize(total, heightSpec));
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        for (Object o : items) {
            final PanelEntry entry = (PanelEntry) o;
            final View child = viewFor(entry.id);
            // Same filter as onMeasure, plus a bound check against rowHeights in case the items
            // changed after the last measure.
            if (child == null || child.getParent() != this || child.getVisibility() == GONE || entry.row < 0 || entry.row >= rowHeights.length) {
                continue;
            }
            // The row's top is the padding plus each earlier row's height and gap.
            int top = getPaddingTop();
            for (int row = 0; row < entry.row; row++) {
                top += rowHeights[row] + style.gap;
            }
            // Left comes from the column alone and width from the measured size, so a spanned tile
            // reaches across the columns after it.
            final int left = getPaddingLeft() + entry.column * (columnWidth + style.gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
