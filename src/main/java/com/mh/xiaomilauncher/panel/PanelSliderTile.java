/*
 * A panel grid tile that holds a slider bar with a brightness seek bar. Inside a PanelGridView,
 * applySpan sets the bar's side margins: a full-row span uses a screen margin, and a narrower span
 * centres a glyph-wide bar in one column. While the grid is editing, touches are swallowed, and a
 * gesture still in progress is ended with a synthetic ACTION_CANCEL. getGlyphBounds reports the
 * bar's rectangle. onFinishInflate binds both child views, and the other methods read them
 * afterwards.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.roshan.apps.neon.R;

import unnamed.TileBoundsProvider;
import unnamed.TileLayoutHost;

public final class PanelSliderTile extends FrameLayout implements TileLayoutHost,
		TileBoundsProvider {

	public static final int DEFAULT_VALUE = 0;

	public ViewGroup sliderBar;
	public AppCompatSeekBar brightnessBar;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so a cut-off gesture can be
	 * cancelled.
	 */
	public boolean touchActive;

	public PanelSliderTile(final Context context) {
		super(context);
	}

	public PanelSliderTile(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void applySpan(final int span) {
		if (!(getParent() instanceof PanelGridView))
			return;

		final PanelGridView gridView = (PanelGridView) getParent();
		final Resources res = getResources();
		final int leftMargin;
		final int rightMargin;
		// A full-row span uses xlarge_margin minus the grid padding already present. For example,
		// a margin of 24 with left padding 16 gives 8, and padding above 24 clamps to 0.
		if (span >= gridView.getStyle().columnCount) {
			final int screen = res.getDimensionPixelSize(R.dimen.xlarge_margin);
			leftMargin = Math.max(0, screen - gridView.getPaddingLeft());
			rightMargin = Math.max(0, screen - gridView.getPaddingRight());
		} else {
			final int tile = gridView.getColumnWidth();
			final int glyph = res.getDimensionPixelSize(R.dimen.panel_glyph);
			// Centres a glyph-wide bar in one column. For example, a column of 100 and a glyph of
			// 48 give 26 on each side.
			leftMargin = rightMargin = Math.max(0, (tile - glyph) / 2);
		}
		final LayoutParams lp = (LayoutParams) sliderBar.getLayoutParams();
		// Layout params are only reapplied when a margin changed, which avoids needless relayouts.
		if (lp.leftMargin != leftMargin || lp.rightMargin != rightMargin) {
			lp.leftMargin = leftMargin;
			lp.rightMargin = rightMargin;
			sliderBar.setLayoutParams(lp);
		}
	}

	@Override
	public final void getGlyphBounds(final RectF out) {
		// Coordinates are relative to this tile, taken from the bar's last layout.
		out.set(sliderBar.getLeft(), sliderBar.getTop(), sliderBar.getRight(),
				sliderBar.getBottom());
	}

	public final void setInteractive(final boolean on) {
		// When interaction is turned on while a touch is still tracked, a cancel is sent so
		// children drop the half-finished gesture.
		if (on && touchActive) {
			touchActive = false;
			final long now = SystemClock.uptimeMillis();
			final MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f,
					0.0f, 0);
			// Calling the super version skips this class's override, so the edit check and touch
			// tracking do not apply to the synthetic event.
			super.dispatchTouchEvent(ev);
			ev.recycle();
		}

		setFocusable(on);
		// When on, the bar and its descendants are hidden from accessibility. When off, the system
		// decides.
		sliderBar.setImportantForAccessibility(on ? IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
				: IMPORTANT_FOR_ACCESSIBILITY_AUTO);
	}

	/**
	 * Swallows touches while the parent grid is editing, cancelling a touch that
	 * was still in progress.
	 */
	@Override
	public final boolean dispatchTouchEvent(final MotionEvent ev) {
		if ((getParent() instanceof PanelGridView && ((PanelGridView) getParent()).editing)) {
			if (touchActive) {
				touchActive = false;
				final long now = SystemClock.uptimeMillis();
				final MotionEvent cancelEvent = MotionEvent.obtain(now, now,
						MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
				super.dispatchTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
			// Returning false leaves the touch unconsumed by this tile while editing.
			return false;
		}

		// Track whether a touch is in progress.
		final int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchActive = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchActive = false;
		}

		return super.dispatchTouchEvent(ev);
	}

	public AppCompatSeekBar getSeekBar() {
		return brightnessBar;
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		sliderBar = (ViewGroup) findViewById(R.id.panel_slider_bar);
		brightnessBar = (AppCompatSeekBar) findViewById(R.id.sb_brightness);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		if (getParent() instanceof PanelGridView && ((PanelGridView) getParent()).editing) {
			// In edit mode the tile is announced by the brightness label instead of its default
			// description.
			info.setContentDescription(getResources().getString(R.string.tile_brightness));
		}
	}
}
