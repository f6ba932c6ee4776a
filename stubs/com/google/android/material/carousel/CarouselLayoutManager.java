// Stand-in for material's CarouselLayoutManager (material 1.4.0 has no carousel package; newer
// material is too new to link). Only the member called here: DispatchRunnable kind 8 posts q0()
// to refresh the carousel after its size changed.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView layout manager for a carousel; q0() lays the items out again. */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** Refreshes the carousel: a new layout pass measures and places the items again. */
    public void q0() {
        // Requests layout only; lacking onLayoutChildren, it places no items, unlike material's
        // carousel.
        requestLayout();
    }
}
