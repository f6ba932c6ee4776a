/*
 * Renders one home-screen cell as a text view. It shows either a regular item (a top
 * compound-drawable icon, an optional label, an optional coloured tile and a badge) or, for a
 * non-empty app folder, a rounded plate with a 3×3 preview grid that it paints itself. bind() is
 * the entry point: it picks the folder, empty or regular path and sets text, description, padding
 * and background; for folders it fills folderBounds, which onDraw, setPressed and
 * getOnScreenBounds read later. onDraw paints in layers: the folder plate and preview, or the
 * press plate, then super.onDraw for icon and label, then the badge on top. Badge counts come from
 * BadgeStore's shared map, in which attached tiles register themselves, and refreshBadge re-reads
 * the count and animates iconScale the first time a shown tile gains a badge.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.roshan.apps.neon.R;

import java.io.File;
import java.util.Map;

/**
 * A single instance can be rebound to another item; each bind() call resets isFolder and
 * pressedQuadrant before choosing its path.
 */
public class FolderTileView extends AppCompatTextView implements ItemView {

    public HomeItem item;
    /**
     * Ranges from 0 (idle) to 1 (fully pressed) and is driven by setFolderPlate's animator. onDraw
     * clamps it to at most 1 for the plate's scale and to 0..1 for its alpha.
     */
    public float pressAmount = 0f;

    /**
     * The press plate's scale at pressAmount 0; for example, pressAmount 0.5 gives 0.7 + 0.3×0.5 =
     * 0.85.
     */
    private static final float PRESS_MIN_SCALE = 0.7f;

    /**
     * Mirrors the top compound drawable. Both setCompoundDrawables overrides keep it in sync, and
     * it is used for press-plate, badge and screen-bounds geometry.
     */
    public Drawable iconDrawable;

    /**
     * Reused scratch rects so onDraw allocates none: iconBounds holds the icon's on-canvas rect
     * for the badge, and clipRect holds the visible view area.
     */
    public final RectF iconBounds = new RectF();
    public final RectF clipRect   = new RectF();

    public ValueAnimator revealAnimator;  // badge reveal when the count first becomes non-zero
    public ValueAnimator plateAnimator;   // press plate fade in/out

    /**
     * Scales the non-folder badge drawing about the icon's top-right corner. A value of 1 means
     * unscaled, and the reveal animation runs it from 0.5 to 1.
     */
    public float iconScale = 1f;

    /**
     * Set from bind's labelOn argument, it decides only whether a regular item gets a coloured
     * tile background.
     */
    public boolean showTile;


    /**
     * Passed to the badge renderer: the BadgeStore key for kind-1 items, "folder:" plus the item
     * id for folders and kind-4 items, and null otherwise.
     */
    public String badgeKey;

    /**
     * True only after bind took the non-empty app-folder path; it switches onDraw, setPressed and
     * getOnScreenBounds to folder geometry.
     */
    public boolean isFolder;

    public FolderTileView(Context context) {
        super(context, null);
        // density is final, so it must be assigned in the constructor, and the shadow setup just
        // below already depends on it.
        density = context.getResources().getDisplayMetrics().density;

        // The label sits at the bottom centre, limited to one line with an ending ellipsis, in
        // white with a dark shadow scaled by density.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setSingleLine(false);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setTextColor(0xFFFFFFFF);
        setShadowLayer(Math.round(2f * density), 0, Math.round(1f * density), 0x99000000);

        // Apply the user's custom font; the typeface is cached per process and reloaded when the path changes
        Typeface fontTf = null;
        // The class lock guards the static font cache, because every tile constructor reads
        // appliedFontPath and appliedTypeface and may rewrite them.
        synchronized (FolderTileView.class) {
            String fontPath = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                    .getString("applied_font_path", null);
            if (fontPath != null && !fontPath.isEmpty()) {
                // Only a changed path reloads the font file; an unchanged path reuses the cached
                // typeface, including a cached null left by a missing or unreadable file.
                if (!fontPath.equals(appliedFontPath)) {
                    appliedFontPath = fontPath;
                    try {
                        appliedTypeface = new File(fontPath).exists() ? Typeface.createFromFile(fontPath) : null;
                    } catch (Exception e) {
                        appliedTypeface = null;
                    }
                }
                fontTf = appliedTypeface;
            } else {
                // With no path configured the cache is cleared, so any later path is loaded
                // afresh.
                appliedFontPath = null;
                appliedTypeface = null;
            }
        }
        // Without a custom typeface the view keeps the font it already has.
        if (fontTf != null) {
            setTypeface(fontTf);
        }

        // These are defaults: bind() turns all three off for empty cells and back on for folders
        // and regular items.
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
    }

    /** Icon size for an item: cell default, or 1.5× when the item spans more than one column and row. */
    public static int getIconSize(HomeItem it, CellSize cs) {
        // Both spans must exceed one. With a cell icon size of 48, a 2×2 item gets round(48×1.5) =
        // 72, while a 2×1 item stays at 48.
        boolean big = it.size.cols > 1 && it.size.rows > 1;
        float factor = big ? 1.5f : 1f;
        return Math.round(cs.iconSize * factor);
    }

    /**
     * labelOn controls only the tile background. Label text and padding follow labelShown, so
     * setLabelShown must be called before bind for a change to apply.
     */
    public final void bind(HomeItem it, CellSize cs, boolean labelOn) {
        this.item = it;
        this.showTile = labelOn;
        isFolder     = false;
        // Cleared before any path, so a press highlight from the previous item is not drawn on the
        // new one.
        this.pressedQuadrant = -1;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, cs.textSize);

        if (it.isAppFolder() && !it.isEmpty()) {
            // App folders draw their own preview grid in onDraw.
            clearSpinner(false);
            isFolder = true;
            // Re-enabled here because a previous bind as an empty cell may have turned clicks and
            // focus off.
            setClickable(true);
            setLongClickable(true);
            setFocusable(true);
            final String label    = it.rename.isEmpty() ? it.label : it.rename;

            // badgeCount is set before buildDescription, which reads the field to append the
            // count; the key uses the same "folder:" id form as kind-4 items on the regular path.
            badgeCount = getBadgeCount(it);
            badgeKey   = "folder:" + it.itemId;
            setText(labelShown ? label : null);
            setContentDescription(buildDescription(it, label));
            // Folder renders its own preview in onDraw — clear parent compound
            // drawables so super.onDraw doesn't ALSO paint a top drawable above
            // our preview.
            setCompoundDrawables(null, null, null, null);
            // With iconBitmap cleared, onDraw's recycled-bitmap check has nothing to drop for a
            // folder.
            iconBitmap = null;

            // Compute folder bounds — shared by the preview paint and the press hit-test
            boolean eff2 = labelShown;
            // folderBounds must be filled here, before the next onDraw, setPressed or
            // getOnScreenBounds call, all of which read it.
            IconGridLayout.computeFolderBounds(cs, eff2, folderBounds);
            // Only bottom padding is set; the label stays bottom-aligned by gravity while the
            // preview is drawn inside folderBounds.
            setPadding(0, 0, 0, cs.paddingBottom());
            setBackground(null);
            invalidate();
            return;
        }

        // Empty cell — no icon, no label, no background, no badge
        if (it.isEmpty()) {
            setText(null);
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
            setContentDescription(null);
            setBackground(null);
            badgeCount = 0;
            // Empty cells take no clicks, long clicks or focus; the other paths switch these back
            // on.
            setClickable(false);
            setLongClickable(false);
            setFocusable(false);
            invalidate();
            return;
        }

        setClickable(true);
        setLongClickable(true);
        setFocusable(true);

        String label = getLabelText(it);
        badgeCount = getBadgeCount(it);
        // The kind-1 key is built exactly as getBadgeCount builds its lookup key, so the rendered
        // badge matches the counted entry.
        badgeKey   = (it.itemKind == 1) ? BadgeStore.keyFor(it.pkg, it.userId, it.showLabel) : (it.itemKind == 4) ? "folder:" + it.itemId : null;

        setText(labelShown ? label : null);

        setContentDescription(buildDescription(it, label));

        // Stops any running refresh spinner without restoring its saved drawable, because the icon
        // is set afresh just below.
        clearSpinner(false);

        Bitmap icon = it.icon;
        float density = this.density;
        // A missing or recycled bitmap leaves no top drawable, so iconDrawable becomes null, and
        // onDraw then skips both the press plate and the badge.
        if (icon != null && !icon.isRecycled()) {
            iconBitmap = it.icon;
            Drawable d = new RoundedIconDrawable(getResources(), it.icon,
                    BitmapUtils.cornerRadiusFor(it.icon));
            int iconSize = getIconSize(it, cs);
            // Explicit bounds are required because setCompoundDrawables, unlike the
            // intrinsic-bounds setter, draws with the drawable's current bounds.
            d.setBounds(0, 0, iconSize, iconSize);
            setCompoundDrawables(null, d, null, null);
            setCompoundDrawablePadding(Math.round(4f * density));
        } else {
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
        }

        // With the label hidden the icon is centred vertically in the cell;
        // otherwise icon and label are placed from the top via the top padding.
        int lineHeight = getPaint().getFontMetricsInt(null);
        // Spans are clamped to at least 1, so a zero size still yields one cell. For example, a
        // 2×1 item with 80px cells and an 8px gap measures 168×80.
        int cols = Math.max(1, it.size.cols), rows = Math.max(1, it.size.rows);
        int cellW = cs.width * cols + cs.gap * (cols - 1);
        int cellH = cs.height * rows + cs.gap * (rows - 1);
        int tileH = getIconSize(it, cs);
        if (!labelShown) {
            // For example, a cell height of 80 and an icon of 48 give a top padding of (80−48)/2 =
            // 16; an icon taller than the cell clamps the padding to 0.
            int pt = Math.max(0, (cellH - tileH) / 2);
            setPadding(0, pt, 0, 0);
        } else {
            // Measures how many lines the label wraps to at the cell width, capped by getMaxLines
            // (set to 1 in the constructor); an empty label or a non-positive width counts as one
            // line.
            int lines = (label.length() == 0 || cellW <= 0) ? 1 : Math.max(1,
                    StaticLayout.Builder.obtain(label, 0, label.length(), getPaint(), cellW)
                            .setMaxLines(getMaxLines())
                            .setEllipsize(TextUtils.TruncateAt.END).build()
                            .getLineCount());
            // At density 1 this is a 48 icon, plus 4 of drawable padding, plus one 14px line,
            // giving contentH = 66; with a bottom padding of 6, reserved = 72.
            int contentH = tileH + getCompoundDrawablePadding() + lines * lineHeight;
            int reserved = contentH + cs.paddingBottom();

            // Multi-cell items centre their content vertically but never sit higher than the
            // normal top offset; single cells always use topPadding plus half the spacing.
            boolean largeTile = it.size.cols > 1 || it.size.rows > 1;
            int pt = largeTile
                    ? Math.max(cs.topPadding + cs.spacing / 2, (cellH - reserved) / 2)
                    : cs.topPadding + cs.spacing / 2;
            // If the content would overflow, it is pulled up to end at the cell bottom while
            // keeping at least 2dp of top padding. For example, with cellH 80, reserved 72 and pt
            // 12, 84 > 80, so pt = max(2, 8) = 8.
            if (pt + reserved > cellH) pt = Math.max(Math.round(2f * density), cellH - reserved);
            setPadding(0, pt, 0, cs.paddingBottom());
        }

        if (!showTile) {
            setBackground(null);
        } else {
            // it.color is a comma list of colour stops with an optional "@angle". Two or more
            // valid stops give a gradient border from the first two, one stop gives a solid fill,
            // and none falls back to the theme tile colour.
            String css = it.color;
            int def = getContext().getColor(R.color.tile_color);
            float r = Math.round(8f * density);
            Drawable bg;
            int[] colors = parseColorStops(css);
            if (colors.length >= 2) {
                int angle = 45;
                if (css != null) {
                    int at = css.indexOf('@');
                    if (at >= 0 && at != css.length() - 1) {
                        // The angle is normalised into 0..359, so "@-90" becomes 270 and "@450"
                        // becomes 90. An unparseable angle, or an "@" at the very end, keeps the
                        // default of 45.
                        try { angle = ((Integer.parseInt(css.substring(at + 1).trim()) % 360) + 360) % 360; }
                        catch (NumberFormatException ignored) {}
                    }
                }
                bg = new GradientBorderDrawable(r, colors[0], colors[1], angle);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(colors.length == 1 ? colors[0] : def);
                gd.setCornerRadius(r);
                bg = gd;
            }
            setBackground(bg);
        }

        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers in BadgeStore's shared attachedViews map, which detach removes again, and
        // re-reads the count at once because it may have changed while the tile was detached.
        BadgeStore.attachedViews.put(this, true);
        refreshBadge();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Passing true restores the drawable saved before the spinner started; the map entry is
        // removed before the base class detaches.
        clearSpinner(true);
        BadgeStore.attachedViews.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void refreshBadge() {
        // Unbound and empty tiles never show a badge.
        if (item == null || item.isEmpty()) return;
        int newCount = getBadgeCount(item);
        if (newCount != badgeCount) {
            // The reveal plays only on a transition from zero to positive while the view is shown:
            // 0→3 animates, while 3→5 just updates the number and redraws. iconScale is applied
            // only in onDraw's non-folder branch.
            boolean firstBadge = badgeCount <= 0 && newCount > 0 && isShown();
            badgeCount = newCount;
            if (firstBadge) {
                // Cancelling the previous animator first keeps two listeners from writing
                // iconScale at the same time.
                if (revealAnimator != null) revealAnimator.cancel();
                revealAnimator = ValueAnimator.ofFloat(0f, 1f);
                revealAnimator.setDuration(460);
                revealAnimator.setInterpolator(ViewAnimations.springStiff);
                revealAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float t = (float) animation.getAnimatedValue();
                        // Maps the animated value 0→1 onto a badge scale of 0.5→1.
                        iconScale = 0.5f + 0.5f * t;
                        invalidate();
                    }
                });
                revealAnimator.start();
            }
            // The description embeds the badge count, so it is rebuilt whenever the count changes.
            setContentDescription(buildDescription(item, getLabelText(item)));
            invalidate();
        } else if (newCount > 0) invalidate();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the generic View class name instead of the text view's class name.
        return View.class.getName();
    }

    // ── Internal helpers ─────────────────────────────────────────────────────

    /** Pack "c,c,c@angle" into ints, stopping at '@' and skipping invalid stops. */
    private static int[] parseColorStops(String spec) {
        // A null or empty spec yields no stops, which bind treats as the default tile colour.
        if (spec == null || spec.isEmpty()) return new int[0];
        int at = spec.indexOf('@');
        String list = at >= 0 ? spec.substring(0, at) : spec;
        String[] parts = list.split(",");
        int[] out = new int[parts.length];
        int n = 0;
        for (String p : parts) {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse; n
            // advances only on success, so valid stops pack to the front of the array.
            try { out[n] = Color.parseColor(p.trim()); n++; }
            catch (IllegalArgumentException ignored) {} // bad stop — skip, never crash
        }
        // For example, "#FF0000,bogus,#00FF00@90" yields two ints; the array is trimmed only when
        // a stop was skipped.
        return n == out.length ? out : java.util.Arrays.copyOf(out, n);
    }

    public final CharSequence buildDescription(HomeItem it, String label) {
        // Reads the badgeCount field, so callers set the count first, as bind and refreshBadge do.
        // Folder kinds get the localised folder word as a prefix, and a positive count is
        // appended, so label "Notes" with count 3 becomes "Notes, 3".
        if (label == null) return null;
        String base = ErrorLogger.isFolderKind(it.itemKind)
                ? getContext().getString(R.string.a11y_folder) + ", " + label
                : label;
        return badgeCount > 0 ? base + ", " + badgeCount : base;
    }

    /** Index (0–8) of the folder preview cell currently pressed, or -1 when
     *  no cell is pressed and all cells render at full size. */
    public int pressedQuadrant = -1;

    /** Last touch-down position in view-local coords, used to hit-test
     *  which preview cell was pressed. */
    public float touchX = Float.NaN, touchY = Float.NaN;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is recorded, and it is recorded before super because the base handling
        // may call setPressed, which reads these coordinates. They stay NaN until a first touch,
        // which makes the hit-test -1.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX(); touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set when a folder press missed every filled preview cell and the whole view was animated
     * instead; release animates back only when this flag is set.
     */
    public boolean pressFeedbackPending = false;

    @Override
    public void setPressed(boolean pressed) {
        // The previous state is captured before super, so only real transitions trigger feedback
        // and a repeated setPressed(true) does nothing.
        boolean was = isPressed();
        super.setPressed(pressed);
        if (isFolder && item != null) {
            if (pressed && !was) {
                // q indexes the 3×3 preview and is used only if a tile exists at that index, or if
                // it is index 8 while overflow icons are shown. For example, pressing empty cell 7
                // in a 5-tile folder animates the whole view instead.
                int q = Float.isNaN(touchX) ? -1 : IconGridLayout.hitTestCell(folderBounds, touchX, touchY);
                FolderPreview p = item.cachedIcon;
                HomeItem hit = null;
                if (p != null && q >= 0 && q < p.tiles.size()) hit = p.tiles.get(q);
                boolean isOverflowCell = (p != null && !p.overflowBitmaps.isEmpty()
                        && q == 8);
                if (hit != null || isOverflowCell) {
                    pressedQuadrant = q;
                    invalidate();
                } else {
                    pressFeedbackPending = true;
                    ViewAnimations.animatePress(this);
                }
            } else if (!pressed && was) {
                if (pressedQuadrant >= 0) { pressedQuadrant = -1; invalidate(); }
                if (pressFeedbackPending) { pressFeedbackPending = false; ViewAnimations.animateRelease(this); }
            }
            // Folders return here, so the whole-view press animation below never runs for them as
            // well.
            return;
        }
        if (pressed != was) {
            if (pressed) ViewAnimations.animatePress(this);
            else ViewAnimations.animateRelease(this);
        }
    }

    // ── Folder view state ─────────────────────────────────────────────────────

    /** Whether the label text is shown under the icon. */
    public boolean labelShown = true;

    /** Pre-computed folder bounds — set in bind(), used in onDraw. */
    public final RectF folderBounds = new RectF();

    /**
     * Only stores the flag; it takes effect at the next bind, which reads it for text and padding.
     */
    public void setLabelShown(boolean show) {
        labelShown = show;
    }

    public void setLabelVisible(boolean visible) {
        // Hides the view through alpha alone, so it still takes up layout space and still receives
        // touches.
        setAlpha(visible ? 1f : 0f);
    }

    // ── Refresh-spinner indicator ────────────────────────────────────────

    public AnimatableHolder spinner;
    public Drawable        savedDrawable;

    /**
     * Does nothing without an active spinner. Otherwise it stops the spinner, puts savedDrawable
     * back as the top drawable when restore is true, and then drops savedDrawable so it cannot be
     * restored twice.
     */
    public final void clearSpinner(boolean restore) {
        if (spinner == null) return;
        spinner.stop();
        spinner = null;
        if (restore && savedDrawable != null) {
            setCompoundDrawables(null, savedDrawable, null, null);
        }
        savedDrawable = null;
    }

    // ── Paint fields ───────────────────────────────────────────────────────────
    public Bitmap iconBitmap;
    /**
     * Bitmap filtering keeps the scaled preview bitmaps smooth.
     */
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF pressBounds = new RectF();
    public Paint ripplePaint;
    public final RectF rippleRect = new RectF();

    /**
     * The last count read from BadgeStore. At 0 no badge is drawn, and refreshBadge compares
     * against it to detect the first badge.
     */
    public int badgeCount;
    public final Paint folderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    // ── Font cache (per-process, invalidated on font change) ──────────────────
    public static String appliedFontPath;
    /**
     * Shared by all tiles and guarded by the class lock in the constructor; it holds the typeface
     * loaded for appliedFontPath, or null when that file was missing or failed to load.
     */
    public static Typeface appliedTypeface;

    // ── Overrides ─────────────────────────────────────────────────────────────

    /** The TOP compound drawable is tracked as the icon. */
    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // bind, clearSpinner and onDraw all set drawables through this override, so iconDrawable
        // follows the top drawable.
        super.setCompoundDrawables(left, top, right, bottom);
        iconDrawable = top;
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        // The relative setter is tracked the same way, so iconDrawable stays current whichever
        // setter is used.
        iconDrawable = top;
    }

    /** Open/close the press feedback plate (idle ↔ dimmed). */
    public void setFolderPlate(boolean open) {
        // Starting from the current pressAmount lets a reversal mid-animation continue without a
        // jump; for example, closing at 0.6 animates 0.6→0 over 180ms.
        float from = pressAmount;
        float to = open ? 1f : 0f;
        long dur = open ? 260 : 180;
        // Cancels the previous plate animation so only one listener writes pressAmount.
        if (plateAnimator != null) plateAnimator.cancel();
        plateAnimator = ValueAnimator.ofFloat(from, to);
        plateAnimator.setDuration(dur);
        plateAnimator.setInterpolator(open ? ViewAnimations.springSoft : Interpolators.easeOut);
        plateAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                pressAmount = (float) va.getAnimatedValue();
                invalidate();
            }
        });
        plateAnimator.start();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // A recycled icon bitmap is dropped so super.onDraw() doesn't
        // attempt to draw it.
        if (iconBitmap != null && iconBitmap.isRecycled()) {
            iconBitmap = null;
            // Clearing the drawables also nulls iconDrawable, so the press plate and the badge are
            // skipped on this frame.
            setCompoundDrawables(null, null, null, null);
        }

        if (isFolder) {
            float density = this.density;
            Paint p = folderPaint;
            RectF fb = folderBounds;
            // The corner radius scales with the box width; a 100px-wide box gives about 14.9px.
            float rBg = fb.width() * 0.1488f;
            // Only the second theme colour is read; it fills the plate, and a fixed translucent
            // black is used when no theme colour applies.
            int[] panels = readFolderColors();
            int folderRingStroke = panels != null ? panels[1] : 0;
            p.setStyle(Paint.Style.FILL);
            p.clearShadowLayer();
            p.setColor(folderRingStroke != 0 ? folderRingStroke : 0xB3000000);
            canvas.drawRoundRect(fb, rBg, rBg, p);
            // A second pass over the same rect draws the outline with a glow. The shadow is
            // cleared afterwards so later fills with the shared paint do not inherit it.
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(1.5f * density);
            p.setColor(0xFFFF00FE);
            p.setShadowLayer(8f * density, 0, 0, 0xFFFF00FE);
            canvas.drawRoundRect(fb, rBg, rBg, p);
            p.clearShadowLayer();
            FolderPreview fp = item != null ? item.cachedIcon : null;
            if (fp != null) {
                drawFolderPreviewInto(canvas, fp, fb, iconPaint, pressedQuadrant);
            }
            // The base draw adds the label over the plate and preview.
            super.onDraw(canvas);

            // The folder badge is anchored to folderBounds with no drawable and is never scaled by
            // iconScale.
            if (badgeCount > 0) {
                clipRect.set(getScrollX(), getScrollY(),
                        getScrollX() + getWidth(), getScrollY() + getHeight());
                BitmapIconLoader.drawIconWithBadge(canvas, fb, clipRect, badgeCount, null, badgeKey, getContext());
            }
        } else {
            Drawable icon = iconDrawable;

            // ── Press plate behind icon ─────────────────────────────────
            if (pressAmount > 0f && icon != null) {
                if (ripplePaint == null) {
                    ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                // Recomputes where the text view places a top drawable: centred between the
                // compound paddings and starting at the top padding, plus the scroll offsets the
                // canvas is drawn in.
                android.graphics.Rect ib = icon.getBounds();
                int emptySpace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                float iffLeft = getScrollX() + getCompoundPaddingLeft() + (emptySpace - ib.width()) / 2f;
                float iconTop = getScrollY() + getPaddingTop();
                float cx = iffLeft + ib.width() / 2f;
                float cy = iconTop + ib.height() / 2f;
                // The plate spans 1.18× the icon width, so a 48px icon gives a radius of 28.32.
                float radius = ib.width() * 1.18f / 2f;
                pressBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
                // The scale grows from 0.7 to 1 as pressAmount goes from 0 to 1, and the corner
                // radius stays at 24% of the scaled diameter.
                float scale = PRESS_MIN_SCALE + (1f - PRESS_MIN_SCALE) * Math.min(1f, pressAmount);
                float pcx = pressBounds.centerX(), pcy = pressBounds.centerY();
                float pr  = pressBounds.width() / 2f * scale;
                float prr = pr * 2 * 0.24f;
                int pAlpha = Math.round(Math.max(0f, Math.min(1f, pressAmount)) * 255f);
                float pDen = getResources().getDisplayMetrics().density;
                rippleRect.set(pcx - pr, pcy - pr, pcx + pr, pcy + pr);
                ripplePaint.setStyle(Paint.Style.FILL);
                ripplePaint.clearShadowLayer();
                ripplePaint.setColor(0x8C000000);
                // The fill keeps the colour's own alpha scaled by pAlpha; for example, pAlpha 128
                // gives 140×128/255 = 70.
                ripplePaint.setAlpha((Color.alpha(0x8C000000) * pAlpha) / 255);
                canvas.drawRoundRect(rippleRect, prr, prr, ripplePaint);
                ripplePaint.setStyle(Paint.Style.STROKE);
                ripplePaint.setStrokeWidth(1.5f * pDen);
                ripplePaint.setColor(0xFFFF00FE);
                ripplePaint.setAlpha(pAlpha);
                ripplePaint.setShadowLayer(6f * pDen, 0, 0, 0xFFFF00FE);
                canvas.drawRoundRect(rippleRect, prr, prr, ripplePaint);
                ripplePaint.clearShadowLayer();
            }

            // 2. Draw icon + text via super
            super.onDraw(canvas);

            // 3. Badge — LAST so it's always on top of everything
            if (badgeCount > 0 && iconDrawable != null) {
                // Uses the same centring as the press plate; iconBounds becomes the icon's
                // on-canvas rect for the badge renderer.
                android.graphics.Rect ib = iconDrawable.getBounds();
                int emptySpace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                float iffLeft = getScrollX() + getCompoundPaddingLeft() + (emptySpace - ib.width()) / 2f;
                float iconTop = getScrollY() + getPaddingTop();
                iconBounds.set(iffLeft, iconTop, iffLeft + ib.width(), iconTop + ib.height());
                clipRect.set(getScrollX(), getScrollY(),
                        getScrollX() + getWidth(), getScrollY() + getHeight());
                // During the reveal the badge scales about the icon's top-right corner; near 1 it
                // draws unscaled, without the save and restore.
                if (iconScale < 0.999f) {
                    canvas.save();
                    canvas.scale(Math.max(0f, iconScale), Math.max(0f, iconScale),
                            iconBounds.right, iconBounds.top);
                    BitmapIconLoader.drawIconWithBadge(canvas, iconBounds, clipRect, badgeCount, iconDrawable, badgeKey, getContext());
                    canvas.restore();
                } else {
                    BitmapIconLoader.drawIconWithBadge(canvas, iconBounds, clipRect, badgeCount, iconDrawable, badgeKey, getContext());
                }
            }
        }
    }

    /** Folder plate colours from the current theme metadata;
     *  null when the default look applies. */
    private int[] readFolderColors() {
        // A default shape returns null. A moving shape counts only when isValid is set. A custom
        // shape without that override blends the theme's primary and secondary colours at two
        // alphas, and any other shape uses a fixed pair chosen by whether its type is 2.
        TileShape cfg = MetadataParser.getShape(getContext());
        boolean shouldOverride = cfg.isValid;
        if (!cfg.isDefault() && (!cfg.isMoving() || shouldOverride)) {
            if (cfg.isCustom() && !shouldOverride) {
                int base = ThemeColors2.blend(ThemeColors.primaryColor(cfg), ThemeColors.secondaryColor(cfg));
                return new int[]{ ThemeColors2.withAlpha(base, 140), ThemeColors2.withAlpha(base, 179) };
            }
            return cfg.type == 2
                    ? new int[]{ 0x8C141416, 0xB3141416 }
                    : new int[]{ 0xB31C1C1E, 0xD91C1C1E };
        }

        return null;
    }

    // ── Accessibility: screen-space bounds ───────────────────────────────────

    /**
     * Returns the tile's visible bounds in SCREEN coordinates — the folder-box
     * rect for folders, otherwise the icon rect. Returns false when neither
     * bounds is valid.
     */
    public final boolean getOnScreenBounds(Rect outRect) {
        // Folders paint their preview inside folderBounds; use that rect.
        if (isFolder && isAttachedToWindow() && getWidth() > 0 && !folderBounds.isEmpty()) {
            // folderBounds is view-local, so offsetting it by the view's screen location gives
            // screen coordinates. This path needs attachment, a width and non-empty bounds;
            // otherwise the icon rect is tried.
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            outRect.set(
                    loc[0] + Math.round(folderBounds.left),
                    loc[1] + Math.round(folderBounds.top),
                    loc[0] + Math.round(folderBounds.right),
                    loc[1] + Math.round(folderBounds.bottom));
            return true;
        }

        Drawable d = iconDrawable;
        // Without a drawable, attachment or a measured width there is no rect to report, so false
        // is returned.
        if (d == null || !isAttachedToWindow() || getWidth() == 0) return false;

        android.graphics.Rect ib = d.getBounds();
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        int emptySpace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Uses the same centring as onDraw, offset by the view's position on screen.
        int l = loc[0] + getCompoundPaddingLeft() + (emptySpace - ib.width()) / 2;
        int t = loc[1] + getPaddingTop();
        outRect.set(l, t, l + ib.width(), t + ib.height());
        return true;
    }

    public HomeItem getItem() {
        return item;
    }

    /**
     * Draws the 3×3 folder preview inside [box] — called once per frame in onDraw.
     * Every cell uses the same icon size; [pressedQuadrant] (0..8) shrinks that
     * cell, -1 means no cell is pressed. When the folder has overflow icons,
     * the last cell shows them as a 2-column mini-grid.
     */
    private static void drawFolderPreviewInto(Canvas canvas, FolderPreview fp,
                                              RectF box, Paint paint, int pressedQuadrant) {
        // Uses IconGridLayout's static scratch rects, so nothing is allocated per frame.
        RectF tmp = IconGridLayout.tmpRectA;
        RectF slot = IconGridLayout.tmpRectB;
        // For example, a 120px box gives 120×0.88/3×0.95 ≈ 33.4px per icon.
        float iconSize = box.width() * 0.88f / 3f * 0.95f;
        // At most nine tiles are drawn, each in the cell of its list index.
        for (int q = 0; q < fp.tiles.size() && q < 9; q++) {
            IconGridLayout.cellBounds(box, q, tmp);

            // The pressed cell's icon shrinks to 88% about the cell centre.
            float s   = q == pressedQuadrant ? 0.88f : 1f;
            float iw  = iconSize * s;
            float cx  = tmp.centerX() - iw / 2f;
            float cy  = tmp.centerY() - iw / 2f;
            slot.set(cx, cy, cx + iw, cy + iw);

            // A missing or recycled bitmap leaves its cell blank without stopping the loop.
            Bitmap b = q < fp.tileBitmaps.size() ? fp.tileBitmaps.get(q) : null;
            if (b == null || b.isRecycled()) continue;
            IconGridLayout.drawBitmapFrame(canvas, b, slot, paint);
        }

        // Overflow icons: mini-grid in the last cell position.
        if (!fp.overflowBitmaps.isEmpty()) {
            // Overflow bitmaps fill cell 8 two per row. With iw 33.44, the gap is about 2.68 and
            // each sub-icon about 15.38; index 3 sits at column 1, row 1.
            IconGridLayout.cellBounds(box, 8, tmp);
            float iw = iconSize * (pressedQuadrant == 8 ? 0.88f : 1f);
            float gap = iw * 0.08f;
            float sub = (iw - gap) / 2f;
            float startX = tmp.centerX() - iw / 2f;
            float startY = tmp.centerY() - iw / 2f;
            for (int i = 0; i < fp.overflowBitmaps.size(); i++) {
                Bitmap b = fp.overflowBitmaps.get(i);
                if (b == null || b.isRecycled()) continue;
                float ox = startX + (i % 2) * (sub + gap);
                float oy = startY + (i / 2) * (sub + gap);
                slot.set(ox, oy, ox + sub, oy + sub);
                IconGridLayout.drawBitmapFrame(canvas, b, slot, paint);
            }
        }
    }

    public final String getLabelText(HomeItem it) {
        // One fixed package with no rename shows the localised go_pro string instead of its label.
        if ("computer.remove_ads".equals(it.pkg) && it.rename.isEmpty()) {
            return getContext().getString(R.string.go_pro);
        }
        String s = it.rename.isEmpty() ? it.label : it.rename;
        // Falls back from rename to label to an empty string and never returns null, so callers
        // can take its length safely.
        return s != null ? s : "";
    }

    /** Per-source badge count from BadgeStore; returns 0 when badges are off. */
    public final int getBadgeCount(HomeItem it) {
        // The shared map is checked first, so tiles skip loader setup when no counts exist at all.
        if (BadgeStore.counts.isEmpty()) return 0;
        // init runs before enabled is read, so the flag is read only after the loader is set up.
        BitmapIconLoader.init(getContext());
        if (!BitmapIconLoader.enabled) return 0;
        // The switch uses an ordinal derived from itemKind, not itemKind itself; only ordinals 0
        // and 3 can produce a badge.
        int code = StringUtil.ordinalOf(it.itemKind);
        switch (code) {
            case 0: { // APP
                if (it.pkg == null || it.pkg.isEmpty()) return 0;
                // Looks up the same key that bind stores in badgeKey for kind-1 items.
                Integer v = BadgeStore.counts.get(BadgeStore.keyFor(it.pkg, it.userId, it.showLabel));
                return v != null ? v : 0;
            }
            case 3: { // FOLDER (non-app)
                if (it.cachedApps == null || it.cachedApps.isEmpty()) return 0;
                Map<String, Integer> counts = BadgeStore.counts;
                if (counts.isEmpty()) return 0;
                int total = 0;
                // Sums the count of each cached app key, and keys without an entry add nothing;
                // for example, counts of 2 and 5 plus one missing key give 7.
                for (int i = 0; i < it.cachedApps.size(); i++) {
                    Integer v = counts.get(it.cachedApps.get(i));
                    if (v != null) total += v;
                }
                return total;
            }
            default: return 0; // other kinds have no badge
        }
    }
}
