/*
 * Lays out notification text so its first lines are shortened on the end side, leaving room beside
 * them for something placed over that corner of the parent, while later lines use the full width.
 * During measuring, when indent is positive and there is text, it adds up the height taken by
 * earlier siblings in the parent and works out how many lines start above maxHeight. It then
 * builds a StaticLayout with that many indented lines, stores it in cachedLayout and sizes itself
 * to it. onDraw paints cachedLayout instead of the normal text when it is set, and onTextChanged
 * clears it and asks for a new measure.
 */
package com.mh.xiaomilauncher.adapters.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that can lay its text out itself, indenting the end side of the first lines so they
 * flow beside something drawn over that corner; inactive while indent is 0.
 */
public final class NotiFloatTextView extends AppCompatTextView {
    /**
     * Pixels taken from the end side of each indented line; onMeasure and onTextChanged only do
     * custom work while it is above 0.
     */
    public int indent;
    /**
     * Height, counted from the parent's top edge, down to which lines are indented; onMeasure
     * subtracts the parent's top padding and the space used by earlier siblings.
     */
    public int maxHeight;
    /**
     * Layout built in the last onMeasure, or null when the default TextView measuring and drawing
     * apply.
     */
    public StaticLayout cachedLayout;

    public NotiFloatTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public NotiFloatTextView(@NonNull final Context context) {
        super(context, null);
    }

    // Builds a layout whose first frameLines lines are indented on the end side.
    public final StaticLayout buildLayout(final CharSequence text, final int lineWidth, final int frameLines) {
        final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // One slot per indented line plus a trailing 0; StaticLayout reuses the last entry for all
        // further lines, so lines after frameLines get no indent.
        final int[] indents = new int[frameLines + 1];
        for (int i = 0; i < frameLines; ++i) indents[i] = indent;
        final int[] noIndent = new int[1];
        // The view's layout direction is the fallback when the text has no strong directional
        // character.
        final TextDirectionHeuristic textDirection = isRtl ?
                TextDirectionHeuristics.FIRSTSTRONG_RTL :
                TextDirectionHeuristics.FIRSTSTRONG_LTR;
        final boolean textRtl = textDirection.isRtl(text,0, text.length());
        final int explicitMaxLines = getMaxLines();
        // Alignment is flipped when the text runs opposite to the view, so the text sits at the
        // view's start edge; indents go on the left in RTL and on the right in LTR, the end side
        // either way; a non-positive getMaxLines() means no line limit.
        final StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), lineWidth)
                .setAlignment(textRtl == isRtl ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE)
                .setTextDirection(textDirection)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setBreakStrategy(getBreakStrategy())
                .setHyphenationFrequency(getHyphenationFrequency())
                .setMaxLines(explicitMaxLines <= 0 ? Integer.MAX_VALUE : explicitMaxLines)
                .setEllipsize(getEllipsize())
                .setIndents(isRtl ? indents : noIndent, isRtl ? noIndent : indents);
        // setUseLineSpacingFromFallbacks exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            builder.setUseLineSpacingFromFallbacks(isFallbackLineSpacing());
        return builder.build();
    }

    @Override
    public final void onDraw(@NonNull final Canvas canvas) {
        final StaticLayout layout = cachedLayout;
        // No cached layout means the indent path is off, so TextView draws as usual.
        if (layout == null) {
            super.onDraw(canvas);
        } else {
            final TextPaint paint = getPaint();
            // The layout draws with whatever the shared paint holds, so colour and drawable state
            // are first set from the view's current state.
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
            canvas.save();
            // Layout coordinates start at 0,0, so the canvas is shifted to the content area inside
            // padding and compound drawables.
            canvas.translate(getCompoundPaddingLeft(), getCompoundPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard measure runs first so the measured width is known, and its height stands
        // whenever the custom layout is skipped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared up front so a layout from an earlier pass is never drawn when this pass takes
        // the default path.
        cachedLayout = null;
        final CharSequence text = getText();
        if (indent > 0 && !TextUtils.isEmpty(text)) {
            final int lineWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            final int parentMaxHeight = maxHeight;
            // Stays 0 when the parent is not a ViewGroup.
            int usedVerticalSpace = 0;
            final ViewParent viewParent = getParent();
            if (viewParent instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) viewParent;
                // Sums the parent's top padding and the heights plus vertical margins of visible
                // siblings before this view, treating the parent as stacking children vertically;
                // it relies on those siblings already being measured.
                int baseOffset = group.getPaddingTop();
                for (int i = 0; i < group.getChildCount(); ++i) {
                    final View child = group.getChildAt(i);
                    if (child == this) break;
                    if (child.getVisibility() != GONE) {
                        baseOffset += child.getMeasuredHeight();
                        if (
                                child.getLayoutParams()
                                        instanceof
                                        ViewGroup.MarginLayoutParams
                        ) {
                            final ViewGroup.MarginLayoutParams lp =
                                    (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                            baseOffset += lp.topMargin + lp.bottomMargin;
                        }
                    }
                }
                if (
                        getLayoutParams()
                                instanceof
                                ViewGroup.MarginLayoutParams
                ) {
                    final ViewGroup.MarginLayoutParams lp =
                            (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // This view's own top margin also sits above the text.
                    baseOffset += lp.topMargin;
                }
                usedVerticalSpace = baseOffset;
            }
            // First guess at how many lines start inside the indented area, at least 1; e.g.
            // maxHeight 200, used space 80, top padding 10 and line height 48 give ceil(110 / 48)
            // = 3.
            final int maxLines = Math.max(1, (int) Math.ceil((double) (
                    parentMaxHeight - usedVerticalSpace - getCompoundPaddingTop()
            ) / Math.max(1, getLineHeight())));
            // The indent must leave some width on the indented lines, and the indented area must
            // still have height below this view's top.
            if (lineWidth > indent) {
                final int availableHeight = parentMaxHeight - usedVerticalSpace - getCompoundPaddingTop();
                if (availableHeight > 0) {
                    int targetLines = maxLines;
                    StaticLayout layout = buildLayout(text, lineWidth, targetLines);
                    int retry = 0;
                    // Indent more lines while lines beyond the indented ones still start inside the available height.
                    while (
                            retry < 2 &&
                                    targetLines < layout.getLineCount() &&
                                    layout.getLineTop(targetLines) < availableHeight
                    ) {
                        while (
                                targetLines < layout.getLineCount() &&
                                        layout.getLineTop(targetLines) < availableHeight
                        ) {
                            ++targetLines;
                        }
                        layout = buildLayout(text, lineWidth, targetLines);
                        ++retry;
                    }
                    cachedLayout = layout;
                    // Height is the built layout plus vertical compound padding, kept at least at
                    // the minimum height and resolved against the parent's spec; the width from
                    // super is kept.
                    final int requiredHeight = layout.getHeight() + getCompoundPaddingTop()
                            + getCompoundPaddingBottom();
                    final int measuredHeight = Math.max(requiredHeight, getSuggestedMinimumHeight());
                    setMeasuredDimension(
                            getMeasuredWidth(),
                            resolveSize(measuredHeight, heightMeasureSpec)
                    );
                }
            }
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With indent 0 the default TextView handling already covers text changes.
        if (indent > 0) {
            // Dropped so onDraw shows the new text through the default path until the next measure
            // builds a fresh layout.
            cachedLayout = null;
            requestLayout();
        }
    }
}
