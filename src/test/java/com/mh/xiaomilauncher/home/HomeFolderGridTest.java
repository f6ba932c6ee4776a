/*
 * Lays out HomeFolderGrid with fixed 64 by 80 cells and 8 px gaps set straight on its fields, and
 * reads back its size and each child's position. The available width gives the column count,
 * setColumns caps it, and the count never drops below one. Children that are GONE take no cell.
 * The grid is measured with unspecified specs, so it picks its own size.
 */
package com.mh.xiaomilauncher.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The folder window's icon grid: columns follow the width, rows wrap, hidden icons leave no hole. */
@RunWith(RobolectricTestRunner.class)
public class HomeFolderGridTest {

    private HomeFolderGrid grid(int icons) {
        HomeFolderGrid grid = new HomeFolderGrid(RuntimeEnvironment.getApplication());
        grid.cellWidth = 64;
        grid.cellHeight = 80;
        grid.gap = 8;
        for (int i = 0; i < icons; i++) {
            grid.addView(new View(grid.getContext()));
        }
        return grid;
    }

    private static void layOut(HomeFolderGrid grid) {
        grid.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
    }

    @Test
    public void wrapsIconsIntoTheColumnsTheWidthHolds() {
        HomeFolderGrid grid = grid(5);
        grid.setAvailableWidth(300);
        layOut(grid);

        // Four cells and three gaps take 280 of the 300 px, and a fifth would need 5*64+4*8 = 352,
        // so the fifth icon wraps to column 0 of row two, whose top is 80 + 8 = 88.
        assertEquals(4, grid.getColumns());
        assertEquals(4 * 64 + 3 * 8, grid.getMeasuredWidth());
        assertEquals(2 * 80 + 8, grid.getMeasuredHeight());
        View fifth = grid.getChildAt(4);
        assertEquals(0, fifth.getLeft());
        assertEquals(88, fifth.getTop());
    }

    @Test
    public void hiddenIconsLeaveNoHoleAndTheLimitCapsColumns() {
        HomeFolderGrid grid = grid(3);
        grid.setColumns(2);
        // A width of 1000 px would hold far more than two columns, so the count of 2 comes from
        // the cap; child 0 is GONE, so child 1 takes column 0 and child 2 sits one cell and gap
        // on, at 64 + 8 = 72, all in one 80 px row.
        grid.setAvailableWidth(1000);
        grid.getChildAt(0).setVisibility(View.GONE);
        layOut(grid);

        assertEquals(2, grid.getColumns());
        assertEquals(0, grid.getChildAt(1).getLeft());
        assertEquals(72, grid.getChildAt(2).getLeft());
        assertEquals(80, grid.getMeasuredHeight());
    }

    @Test
    public void aWidthThatHoldsNoCellStillGivesOneColumn() {
        HomeFolderGrid grid = grid(2);
        // 10 px is narrower than one 64 px cell, yet the count stays at 1, so the second icon goes
        // below the first at 80 + 8 = 88.
        grid.setAvailableWidth(10);
        layOut(grid);

        assertEquals(1, grid.getColumns());
        assertEquals(80, grid.getChildAt(1).getTop() - 8);
    }
}
