/*
 * Lays out visible children in a row-major grid of fixed cellWidth by cellHeight cells separated
 * by gap. columns stays 1 until setAvailableWidth derives it from a width, and onMeasure and
 * onLayout then read it. getHeightForCount gives the height the grid would need for a given item
 * count. Children marked GONE take no cell.
 */
package com.mh.xiaomilauncher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Fixed-size cells for folder mosaic icons; the column count follows the available width, up to a limit (4 by default). */
public final class HomeFolderGrid extends ViewGroup {

    public int cellWidth;
    public int cellHeight;
    public int gap;
    public int columns = 1;
    /** Configured column limit; 0 or less means 4. */
    public int maxColumns;

    public HomeFolderGrid(Context context) {
        this(context, null);
    }

    public HomeFolderGrid(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the limit; columns changes on the next setAvailableWidth call.
     */
    public void setColumns(int max) {
        this.maxColumns = max;
    }

    public int getColumns() {
        return columns;
    }

    public int getGap() {
        return gap;
    }

    public void setAvailableWidth(int widthPx) {
        int maxCols;
        if (cellWidth > 0) {
            // n cells need n*cellWidth + (n−1)*gap, so adding one gap and dividing counts what
            // fits; width 300, cell 64, gap 8 gives 308/72 = 4.
            maxCols = (widthPx + gap) / (cellWidth + gap);
        } else {
            maxCols = 1;
        }
        int limit = maxColumns > 0 ? maxColumns : 4;
        // At least one column, even when no cell fits the width.
        columns = Math.max(1, Math.min(limit, maxCols));
        requestLayout();
    }

    public final int getHeightForCount(int count) {
        // Ceiling division: 5 items in 4 columns gives 2 rows, so height is 2*cellHeight + gap.
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        return rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gap;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int idx = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            // idx counts only visible children, so GONE views leave no hole in the grid.
            int col = idx % columns;
            int row = idx / columns;
            int left = col * (cellWidth + gap);
            int top = row * (cellHeight + gap);
            c.layout(left, top, left + cellWidth, top + cellHeight);
            idx++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            c.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            n++;
        }
        // With fewer items than columns the width shrinks to the items present; with none it is
        // one cell wide and the height is 0.
        int effCols = Math.min(columns, Math.max(1, n));
        int w = effCols * cellWidth + (effCols - 1) * gap;
        int h = getHeightForCount(n);
        setMeasuredDimension(
                resolveSize(w, widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }
}
