package com.mh.xiaomilauncher.panel;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TileFadeListener;

/**
 * A FrameLayout that clips its PanelGridView to its bounds.
 * <p>
 * If the grid has a row limit, we hide the grid's contents below that row
 * limit.
 */
public final class PanelGridFrame extends FrameLayout {

	/**
	 * Children with a fade still running; onLayout leaves their visibility alone so the fade is
	 * not cut short.
	 */
	public final HashMap<View, Animator> childAnimators = new
			HashMap<View, Animator>();

	/**
	 * Number of rows shown; 0 means no limit.
	 */
	public int rowLimit;

	public PanelGridFrame(final Context context) {
		super(context);
	}

	public PanelGridFrame(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public final PanelGridView getGridView() {
		for (int i = 0; i < getChildCount(); i++) {
			final View v = getChildAt(i);
			if (v instanceof PanelGridView)
				return (PanelGridView) v;
		}
		return null;
	}

	/**
	 * Sum of the heights of the first rows, falling back to the grid's default
	 * row height for rows without a stored height.
	 */
	private static int sumRowHeights(final PanelGridView gridView, final int rows) {
		int sum = 0;
		for (int i = 0; i < rows; i++)
			sum += i < gridView.rowHeights.length ? gridView.rowHeights[i] : gridView.getDefaultRowHeight();
		return sum;
	}

	@Override
	public final void dispatchDraw(final Canvas canvas) {
		final PanelGridView gridView = getGridView();
		if (gridView != null && gridView.editing) {
			// No clipping while editing.
			super.dispatchDraw(canvas);
		} else {
			final int save = canvas.save();
			canvas.clipRect(0, 0, getWidth(), getHeight());
			super.dispatchDraw(canvas);
			canvas.restoreToCount(save);
		}
	}

	@Override
	public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		final PanelGridView gridView = getGridView();
		if (gridView != null) {
			final int hideAt;
			// The cutoff is the top of the row after the limit: rowLimit rows plus one tile-height
			// gap between each pair. With tileHeight 10, rows of 50 and rowLimit 2, hideAt =
			// paddingTop + 10 + 100.
			if (rowLimit > 0 && !gridView.editing) {
				hideAt = gridView.getPaddingTop() + (rowLimit > 0 ? gridView
						.getTileHeight() * (rowLimit - 1) + sumRowHeights(gridView, rowLimit) : 0);
			} else
				hideAt = Integer.MAX_VALUE;

			for (int i = 0; i < gridView.getChildCount(); i++) {
				final View child = gridView.getChildAt(i);
				if (childAnimators.containsKey(child))
					continue;

				// A child is hidden when its top is at or below the cutoff.
				final int vis = child.getTop() < hideAt ? View.VISIBLE : View.INVISIBLE;
				if (child.getVisibility() != vis)
					// Only set to visible/invisible, NEVER gone, so we don't affect layout.
					child.setVisibility(vis);
			}
		}
	}

	@Override
	public final void onMeasure(final int widthSpec, final int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);

		final PanelGridView gridView = getGridView();
		if (gridView == null)
			return;

		// Only the grid's top padding is added here; its bottom padding is added further down, and
		// only when there is no limit.
		final int height = getPaddingTop() + getPaddingBottom() + gridView.getPaddingTop();
		// The row count caps the limit, so a limit above the number of rows gives the same height
		// as no limit.
		final int rows = rowLimit > 0 ? Math.min(rowLimit, gridView.getRowCount()) : gridView.getRowCount();
		final int tileHeight = rows > 0 ? gridView.getTileHeight() * (rows - 1)
				+ sumRowHeights(gridView, rows) : 0;

		// Bottom padding only counts when no limit is set.
		final int overflow = rowLimit == 0 ? gridView.getPaddingBottom() : 0;
		final int desiredHeight = height + tileHeight + overflow;
		final int curHeight = getMeasuredHeight();
		// The frame can only get shorter than the default measurement, never taller.
		setMeasuredDimension(getMeasuredWidth(), Math.min(curHeight, desiredHeight));
	}

	/**
	 * Sets how many rows to display.
	 * <p>
	 * A limit of 0 means unlimited, as does a limit higher than or equal to the
	 * number of rows there are.
	 * <p>
	 * Children that come back inside the cutoff are faded in; children beyond it
	 * are faded out. Also, this frame's height will be updated to fit the set
	 * rows.
	 */
	public void setRowLimit(final int limit) {
		// Negative limits are treated as 0, meaning no limit.
		final int newLimit = Math.max(0, limit);
		final int prev = rowLimit;
		if (newLimit == prev)
			return;

		rowLimit = newLimit;

		final Property<View, Float> alpha = View.ALPHA;
		// The limit was removed or raised: rows that were hidden come back.
		if (prev > 0 && (newLimit == 0 || newLimit > prev)) {
			// Cancel any fade-outs that are still running.
			final ArrayList<Animator> running = new ArrayList<Animator>(childAnimators.values());
			for (final Animator anim : running)
				anim.cancel();

			final PanelGridView gridView = getGridView();
			// Fades run only while the view is on screen and the parent has a LayoutTransition;
			// otherwise the change takes effect without animation.
			if (gridView != null && isShown() && getParent() instanceof ViewGroup) {
				final LayoutTransition transition = ((ViewGroup) getParent()).getLayoutTransition();
				if (transition != null) {
					final int top = gridView.getPaddingTop() + (prev > 0 ? gridView
							.getTileHeight() * (prev - 1) + sumRowHeights(gridView, prev) : 0);

					// Fade in the children that were beyond the previous limit.
					for (int i = 0; i < gridView.getChildCount(); i++) {
						final View child = gridView.getChildAt(i);
						final int childTop = child.getTop();
						// Children at or below the old cutoff were hidden; they start at alpha 0
						// so the fade in does not flash at full opacity first.
						if (childTop >= top) {
							final ObjectAnimator anim = ObjectAnimator.ofFloat(child, alpha, 0.0f, 1.0f);
							anim.setStartDelay(transition.getStartDelay(LayoutTransition.APPEARING));
							anim.setDuration(transition.getDuration(LayoutTransition.APPEARING));
							child.setAlpha(0.0f);
							anim.start();
						}
					}
				}
			}
		} else if (newLimit > 0 && (prev == 0 || newLimit < prev)) {
			final PanelGridView gridView = getGridView();
			if (gridView != null && isShown() && getParent() instanceof ViewGroup) {
				final LayoutTransition transition = ((ViewGroup) getParent()).getLayoutTransition();
				if (transition != null) {
					final int top = gridView.getPaddingTop() + (newLimit > 0 ? gridView.getTileHeight() *
							(newLimit - 1) + sumRowHeights(gridView, newLimit) : 0);

					/*
					 * Fade out the visible children beyond the new limit.
					 */
					for (int i = 0; i < gridView.getChildCount(); i++) {
						final View child = gridView.getChildAt(i);
						final int childTop = child.getTop();

						// Children already above the cutoff, hidden, or still fading are skipped.
						if (childTop < top || child.getVisibility() != View.VISIBLE || childAnimators.containsKey(child))
							continue;

						final ObjectAnimator anim = ObjectAnimator.ofFloat(child, alpha, child.getAlpha(), 0.0f);
						anim.setAutoCancel(true);
						anim.setStartDelay(transition.getStartDelay(LayoutTransition.DISAPPEARING));
						anim.setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
						anim.addListener(new TileFadeListener(this, child, (byte) 3));
						// Registered so onLayout does not hide the child before its fade ends; the
						// listener runs when the fade finishes.
						childAnimators.put(child, anim);
						anim.start();
					}
				}
			}
		}

		// The frame's height and the row visibility depend on the limit, so both measure and draw
		// must run again.
		requestLayout();
		invalidate();
	}
}
