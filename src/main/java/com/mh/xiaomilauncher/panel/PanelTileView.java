/*
 * A panel grid tile that shows an icon with a label and, for type 2 tiles, an on/off status.
 * applySpan switches between a compact vertical layout and a wide horizontal one at a span of two
 * columns. applyLayout rearranges the child views and then calls refreshState. refreshState picks
 * the on or off icon from checked, tints it in light mode when off, and updates the status text.
 * setOn, setOnText and setIconResources store a value and then refresh. Accessibility reports type
 * 2 tiles as a checkable Switch and the rest as a Button. Clicks are suppressed while the parent
 * grid is editing.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import unnamed.AccessibilityApi36;
import unnamed.HashUtil;
import unnamed.ExceptionThrower;
import unnamed.LauncherUtils;
import unnamed.TileBoundsProvider;
import unnamed.TileLayoutHost;

public final class PanelTileView extends FrameLayout implements TileLayoutHost, TileBoundsProvider {
    public static final int DEFAULT_ID = 0;
    public LinearLayout body;
    public ImageView icon;
    public LinearLayout texts;
    public TextView label;
    public TextView status;
    public boolean checked;
    /**
     * Type 2 marks a switch-style tile with a status line and checked accessibility state.
     */
    public int tileType = 1;
    public int unusedSize;
    public boolean wide;
    /**
     * String resource shown in the status line when checked. The off text is fixed.
     */
    public int onText = R.string.on;
    /**
     * A value of DEFAULT_ID (0) leaves the icon image untouched in refreshState.
     */
    public int iconRes;
    public int offIconRes;

    public PanelTileView(final Context context) {
        super(context);
    }

    public PanelTileView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applySpan(final int span) {
        // A span of two or more columns selects the horizontal layout.
        final boolean wide = span >= 2;
        if (wide != this.wide) {
            this.wide = wide;
            // The layout is rebuilt only on a change, because applyLayout resets params and
            // padding.
            applyLayout();
        }

        // When wide, center the icon within one column.
        if (this.wide) {
            // Outside a PanelGridView the column width is 0, so the padding falls to 0.
            final int columnWidth = getParent() instanceof PanelGridView
                    ? ((PanelGridView) getParent()).getColumnWidth()
                    : 0;

            // For example, a column of 120 and an icon 48 wide give 36 px of padding on each side.
            final int side = Math.max(0, (columnWidth - icon.getLayoutParams().width) / 2);
            if (body.getPaddingLeft() != side || body.getPaddingRight() != side) {
                body.setPadding(side, 0, side, 0);
            }
        }
    }

    @Override
    public final void getGlyphBounds(final RectF out) {
        // top is in tile coordinates: the body's offset plus the icon's offset within it.
        final float top = body.getTop() + icon.getTop();
        // In wide mode the bounds span the body's padded inner width instead of the icon alone.
        if (this.wide) {
            final float xoffset = body.getLeft() + body.getPaddingLeft();
            out.set(xoffset, top, body.getRight() - body.getPaddingRight(), top + icon.getHeight());
        } else {
            final float xoffset = body.getLeft() + icon.getLeft();
            out.set(xoffset, top, xoffset + icon.getWidth(), top + icon.getHeight());
        }
    }

    public final void applyLayout() {
        final Resources res = getResources();
        final int margin = res.getDimensionPixelSize(R.dimen.medium_margin);

        final FrameLayout.LayoutParams bodyLp = (FrameLayout.LayoutParams) body.getLayoutParams();
        final LinearLayout.LayoutParams textsLp = (LinearLayout.LayoutParams) texts.getLayoutParams();
        if (wide) {
            body.setOrientation(LinearLayout.HORIZONTAL);
            body.setGravity(Gravity.CENTER_VERTICAL);
            // In wide mode the body is a single glyph-tall row pinned to the top.
            bodyLp.height = res.getDimensionPixelSize(R.dimen.panel_glyph);
            bodyLp.gravity = Gravity.TOP;

            // Zero width with weight 1 makes the texts fill the space left beside the icon.
            textsLp.width = 0;
            textsLp.weight = 1.0f;
            texts.setGravity(Gravity.START);
            label.setPadding(margin, 0, margin, 0);
            // Only switch-style tiles show the status line, and only in wide mode.
            status.setVisibility(tileType == 2 ? VISIBLE : GONE);
        } else {
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER);
            // Clears the side padding that applySpan adds in wide mode.
            body.setPadding(0, 0, 0, 0);
            bodyLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bodyLp.gravity = Gravity.CENTER;

            textsLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textsLp.weight = 0f;
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setPadding(margin, margin, margin, margin);
            status.setVisibility(GONE);
        }
        body.setLayoutParams(bodyLp);
        texts.setLayoutParams(textsLp);

        // Re-applies the icon and status, since the layout changed around them.
        refreshState();
    }

    public final void refreshState() {
        // Before inflation the views are null, so the setters only store their values.
        if (body == null) {
            return;
        }

        if (iconRes != PanelTileView.DEFAULT_ID) {
            icon.setImageResource(checked ? iconRes : offIconRes);
            // An off icon is tinted with the secondary text colour in light mode. A checked icon,
            // or any icon in dark mode, keeps its own colours.
            if (checked || LauncherUtils.isDarkMode(getContext())) {
                icon.clearColorFilter();
            } else {
                icon.setColorFilter(getContext().getColor(R.color.neon_text_secondary), PorterDuff.Mode.SRC_IN);
            }
        }
        if (tileType == 2) {
            // status holds either the custom on text or the fixed off string.
            status.setText(checked ? onText : R.string.off);
        }
    }

    public final void setIconResources(final int iconRes, final int offIconRes) {
        this.iconRes = iconRes;
        this.offIconRes = offIconRes;
        refreshState();
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLabel() {
        return label;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        body = (LinearLayout) findViewById(R.id.panel_tile_body);
        icon = (ImageView) findViewById(R.id.panel_tile_icon);
        texts = (LinearLayout) findViewById(R.id.panel_tile_texts);
        label = (TextView) findViewById(R.id.panel_tile_label);
        status = (TextView) findViewById(R.id.panel_tile_status);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The label text becomes the spoken description for all tile types.
        info.setContentDescription(label.getText());
        if (tileType == 2) {
            info.setClassName("android.widget.Switch");
            info.setCheckable(true);
            // 1 = checked, 0 = unchecked, 2 = partially checked
            final int checkedState = checked ? 1 : 0;
            // API 36 and above go through the helper. Older versions set the boolean and mirror
            // the state in the extras key that AndroidX's AccessibilityNodeInfoCompat uses.
            if (Build.VERSION.SDK_INT >= 36) {
                AccessibilityApi36.setChecked(info, checkedState);
            } else if (checkedState == 1 || checkedState == 2 || checkedState == 0) {
                info.setChecked(checkedState == 1);
                info.getExtras().putInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.CHECKED_KEY", checkedState);
            } else {
                ExceptionThrower.throwIllegalArgument(HashUtil.concatInt(checkedState, "Unknown checked argument: "));
            }
        } else {
            info.setClassName("android.widget.Button");
        }
    }

    @Override
    public final boolean performClick() {
        // In edit mode a click is reported as unhandled, so listeners are not run.
        if (getParent() instanceof PanelGridView && ((PanelGridView) getParent()).editing) {
            // Don't actually click in edit mode.
            return false;
        }
        return super.performClick();
    }

    public void setOn(final boolean on) {
        // refreshState updates both the icon and, for type 2, the status text.
        checked = on;

        refreshState();
    }

    public void setOnText(final int onText) {
        this.onText = onText;

        refreshState();
    }
}
