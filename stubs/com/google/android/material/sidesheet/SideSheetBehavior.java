/*
 * Only stores state; material's notifies callbacks too.
 */
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for material's SideSheetBehavior (a release too new to link here): the drag helper
 * that moves the sheet and its state (2 = settling), set by setStateInternal.
 */
public class SideSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
