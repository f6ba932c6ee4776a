/*
 * Renders a scaled-down, rounded preview of a home screen, app drawer or folder page so layout
 * settings can be seen before they are applied. Callers set mode, columns, rows, the content size
 * and offsets and the icon and label lists, then call refreshLayout, which reads preferences into
 * a CellSize or label-size state for the current mode; onDraw then maps content coordinates onto
 * the view and draws that state. Every mode draws through drawWallpaper and drawIconCell, which
 * share the paints and the scratch tempRect with onDraw. Icons and labels are reused cyclically by
 * cell index, so short lists still fill every cell.
 */
package com.mh.xiaomilauncher.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.SettingsUtils;
import unnamed.StringUtil;
import unnamed.CellSize;
import unnamed.FontFileReader;
import unnamed.ColorUtils;
import unnamed.BitmapUtils;

public final class GridPreviewView extends View {

    public static final int MODE_HOME_APPS = 0;
    public static final int MODE_APP_DRAWER = 1;
    public static final int MODE_FOLDER = 2;

    /**
     * Used for the translucent cell backgrounds and outlines in the home-apps grid.
     */
    private static final int WHITE_FILL = 0x24FFFFFF;   // ~14% white
    private static final int WHITE_STROKE = 0x73FFFFFF; // ~45% white

    /**
     * Filtering smooths the downscaled icons and the wallpaper, including the small blurred copy
     * when it is stretched back to full size.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cellFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cellStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt on each draw from previewRect; clips every mode's content to the rounded preview
     * shape.
     */
    public final Path clipPath = new Path();
    public final RectF previewRect = new RectF();
    /**
     * Shared scratch rectangle: drawIconCell and drawWallpaper overwrite it, so onDraw must not
     * rely on its contents after calling either of them.
     */
    public final RectF tempRect = new RectF();
    public final Rect cellRect = new Rect();
    public final Rect wallpaperSrcRect = new Rect();

    /**
     * Captured once from display metrics; all dp-based sizes in drawing multiply by this, and text
     * sizes by scaledDensity.
     */
    public final float density;
    public final float scaledDensity;
    public Bitmap wallpaper;
    public Bitmap blurredWallpaper;

    // Config
    public int contentWidth;
    public int contentHeight;
    public int mode = MODE_HOME_APPS;
    public CellSize appsLayout; // MODE_HOME_APPS
    public boolean showLabels; // MODE_HOME_APPS
    public boolean showSearchBar; // MODE_HOME_APPS
    public int columns = 4; // all modes
    public int defaultLabelSize; // MODE_APP_DRAWER
    public boolean hasCustomSettings; // MODE_APP_DRAWER
    public CellSize folderLayout; // MODE_FOLDER
    public int rows = 6; // MODE_HOME_APPS + MODE_FOLDER
    public int bottomOffset; // MODE_HOME_APPS
    public int contentTop; // MODE_HOME_APPS + MODE_FOLDER
    public int bottomInset; // MODE_FOLDER

    // Content
    public final ArrayList<Bitmap> iconBitmaps = new ArrayList<>();
    public final ArrayList<CharSequence> labels = new ArrayList<>();
    public final ArrayList<CharSequence> ellipsizedLabels = new ArrayList<>();
    /**
     * -1 never matches a real width or text size, so the first labelled draw always builds
     * ellipsizedLabels.
     */
    public float lastLabelWidth = -1f, lastTextSize = -1f;
    public boolean lastBold;

    // Home search bar and drawer
    public final Drawable whiteSearchIcon, searchIcon, menuIcon;
    public final String searchCapsLabel;

    // Folder
    public final Drawable newFolderIcon;
    public final String newFolderLabel;
    public CharSequence newFolderLabelCache;
    public float lastFolderWidth = -1f;

    // Search
    public final String searchLabel;
    public CharSequence searchLabelCache;
    public float lastSearchWidth = -1f;

    // Cache
    public LinearGradient backgroundShader, borderShader, topBarShader;
    /**
     * NaN compares unequal to everything, so the first onDraw always creates borderShader.
     */
    public float lastShaderLeft = Float.NaN, lastShaderRight = Float.NaN;

    public GridPreviewView(Context context) {
        this(context, null);
    }

    public GridPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1f, density));

        cellFillPaint.setStyle(Paint.Style.FILL);
        cellFillPaint.setColor(WHITE_FILL);
        cellStrokePaint.setStyle(Paint.Style.STROKE);
        cellStrokePaint.setStrokeWidth(density);
        cellStrokePaint.setColor(WHITE_STROKE);

        // Search and menu icons
        Drawable wd = context.getDrawable(R.drawable.search);
        // mutate gives this instance its own state, so tinting it white leaves searchIcon, loaded
        // from the same resource, untinted.
        whiteSearchIcon = wd != null ? wd.mutate() : null;
        if (whiteSearchIcon != null) {
            whiteSearchIcon.setTint(0xFFFFFFFF);
        }

        Drawable gd = context.getDrawable(R.drawable.search);
        searchIcon = gd != null ? gd.mutate() : null;

        Drawable md = context.getDrawable(R.drawable.ic_drawer_menu);
        menuIcon = md != null ? md.mutate() : null;

        // Folder icons
        Drawable nd = context.getDrawable(R.drawable.ic_folder_add);
        newFolderIcon = nd != null ? nd.mutate() : null;

        Typeface t = null;
        // Optional custom font: a missing path, missing file or a file Typeface cannot load all
        // leave t null and the default typeface in place.
        String fp = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_font_path", null);
        if (fp != null && !fp.isEmpty()) {
            File ff = new File(fp);
            if (ff.exists()) {
                try {
                    t = Typeface.createFromFile(ff);
                } catch (Exception ignored) {
                }
            }
        }

        // Labels
        searchCapsLabel = context.getString(R.string.search_caps);
        searchLabel = context.getString(R.string.search);
        newFolderLabel = context.getString(R.string.new_folder);

        // Centered alignment makes drawText x a label's center; the drawer search text switches to
        // LEFT temporarily and restores CENTER afterwards.
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (t != null) {
            textPaint.setTypeface(t);
        }
    }

    public final void drawIconCell(Canvas canvas,
                              int index, float centerX, float iconTop,
                              float actualIconSize,
                              float labelCenterY, float actualLabelSize,
                              float maxLabelWidth, boolean useShadow) {
        // index wraps around the list, e.g. with 3 bitmaps cell 7 uses bitmap 1; an empty list
        // gives the placeholder.
        Bitmap b = iconBitmaps.isEmpty() ? null : iconBitmaps.get(index % iconBitmaps.size());
        RectF r = tempRect;

        if (b != null && !b.isRecycled()) {
            // The destination grows on all sides by a fraction of the icon size reported by
            // BitmapUtils.paddingFraction, so the drawn bitmap extends past actualIconSize by that
            // padding.
            float padding = actualIconSize * BitmapUtils.paddingFraction(b);
            float halfSize = actualIconSize / 2f;
            r.set(
                    centerX - halfSize - padding,
                    iconTop - padding,
                    centerX + halfSize + padding,
                    iconTop + actualIconSize + padding
            );
            canvas.drawBitmap(b, null, r, bitmapPaint);
        } else {
            // Placeholder for a missing or recycled bitmap: a rounded square with corner radius
            // 30% of the icon size.
            float halfSize = actualIconSize / 2f;
            r.set(centerX - halfSize, iconTop, centerX + halfSize, iconTop + actualIconSize);
            fillPaint.setColor(0x40FFFFFF);
            float rr = actualIconSize * 0.3f;
            canvas.drawRoundRect(r, rr, rr, fillPaint);
        }


        // A negative labelCenterY or zero label size means no label, as the dock does with -1 and
        // 0.
        if (labelCenterY >= 0f && actualLabelSize > 0 && !labels.isEmpty()) {
            TextPaint tp = textPaint;
            tp.setTextSize(actualLabelSize);
            tp.setColor(0xFFFFFFFF);

            // Shadowed labels are drawn regular; unshadowed ones (the drawer) are fake-bold
            // instead.
            if (useShadow) {
                float shadowRadius = 2 * density;
                tp.setShadowLayer(shadowRadius, 0, density, 0x99000000);
            } else {
                tp.clearShadowLayer();
                tp.setFakeBoldText(true);
            }

            int labelIndex = index % labels.size();
            float maxWidth = Math.max(0, maxLabelWidth);
            float size = tp.getTextSize();
            boolean isBold = tp.isFakeBoldText();

            // Ellipsizing every label is cached and redone only when width, text size, bold state
            // or the label count changes, since all of these affect where text is cut.
            if (maxWidth != lastLabelWidth || size != lastTextSize || isBold != lastBold
                    || ellipsizedLabels.size() != labels.size()) {
                ellipsizedLabels.clear();
                for (int i = 0; i < labels.size(); i++) {
                    ellipsizedLabels.add(TextUtils.ellipsize(
                            labels.get(i), tp, maxWidth, TextUtils.TruncateAt.END
                    ));
                }
                lastLabelWidth = maxWidth;
                lastTextSize = size;
                lastBold = isBold;
            }

            CharSequence label = ellipsizedLabels.get(labelIndex);
            canvas.drawText(label, 0, label.length(), centerX, labelCenterY, tp);

            // Shadow and bold are reset so later text drawn with the shared textPaint is not
            // affected.
            tp.clearShadowLayer();
            tp.setFakeBoldText(false);
        }
    }

    public void setWallpaper(Bitmap wallpaper) {
        this.wallpaper = wallpaper;
        // make blurred
        this.blurredWallpaper = null;

        // Blur is approximated by a 1/16 downscale that bitmapPaint's filtering stretches back;
        // e.g. 1080x2400 becomes 67x150, and each side is kept at least 1 pixel. Failure,
        // including out-of-memory, leaves blurredWallpaper null so the sharp wallpaper is used.
        if (wallpaper != null && !wallpaper.isRecycled()) {
            try {
                this.blurredWallpaper = Bitmap.createScaledBitmap(wallpaper,
                        Math.max(1, wallpaper.getWidth() / 16),
                        Math.max(1, wallpaper.getHeight() / 16), true);
            } catch (Exception | OutOfMemoryError e) {
                // Ignore
            }
        }
        invalidate();
    }

    public final void drawWallpaper(Canvas canvas, boolean blurred) {
        // Falls back to the sharp wallpaper whenever the blurred copy is absent or recycled.
        Bitmap bmp = (blurred && blurredWallpaper != null && !blurredWallpaper.isRecycled()) ?
                blurredWallpaper : wallpaper;

        if (bmp != null && !bmp.isRecycled()) {
            // Center-crops the bitmap to the content aspect ratio: for a 1080x2400 content and a
            // 1440x1440 bitmap, aspect 0.45 gives srcHeight 3200, too tall, so srcHeight becomes
            // 1440 and srcWidth 648, cropped from x 396.
            float targetAspect = contentWidth / (float) contentHeight;
            int srcWidth = bmp.getWidth();
            int srcHeight = Math.round(srcWidth / targetAspect);

            if (srcHeight > bmp.getHeight()) {
                srcHeight = bmp.getHeight();
                srcWidth = Math.round(srcHeight * targetAspect);
            }

            int offsetX = (bmp.getWidth() - srcWidth) / 2;
            int offsetY = (bmp.getHeight() - srcHeight) / 2;

            Rect srcRect = wallpaperSrcRect;
            srcRect.set(offsetX, offsetY, offsetX + srcWidth, offsetY + srcHeight);

            float endX = contentWidth;
            float endY = contentHeight;
            RectF dstRect = tempRect;
            dstRect.set(0f, 0f, endX, endY);

            canvas.drawBitmap(bmp, srcRect, dstRect, bitmapPaint);
        } else {
            // Without a usable wallpaper the content area is filled with backgroundShader, or
            // plain fill color if it is null; the shader is cleared so later fills do not inherit
            // it.
            fillPaint.setColor(0xFF000000);
            fillPaint.setShader(backgroundShader);
            canvas.drawRect(0f, 0f, contentWidth, contentHeight, fillPaint);
            fillPaint.setShader(null);
        }
    }

    /**
     * Must run after mode, columns, rows and contentWidth are set, because the layouts are
     * computed from them; onDraw skips the grid when the current mode's layout is null.
     */
    public final void refreshLayout() {
        Context context = getContext();

        // Both layouts are cleared first so only the current mode's layout is non-null.
        appsLayout = null;
        folderLayout = null;

        switch (mode) {
            case MODE_APP_DRAWER:
                // The drawer counts as customized when the stored drawer setting is positive or
                // the chosen column count differs from the stored grid's first value.
                hasCustomSettings = SettingsUtils.getDrawerCustomSetting(context) > 0
                        || columns != ColorUtils.getGridSize(context, 1)[0];
                defaultLabelSize = FontFileReader.labelSizes[FontFileReader.getLabelSizeIndex(context)];
                break;
            case MODE_FOLDER:
                int[] fgrid = ColorUtils.getGridSize(context, 0);
                CellSize ftl = ColorUtils.getGridLayout(context, fgrid[0], fgrid[1]);
                // Width left for folder cells after fixed side margins; e.g. at density 3 and
                // width 1080 this is 816, and 4 columns with three 36 px gaps give cells of 177,
                // then clamped between 1 and the stored layout's cell width.
                float unusedWidth = contentWidth - 56 * density - density * 32;
                int newFolderS = (int) ((unusedWidth - (columns - 1) * (12 * density)) / columns);
                newFolderS = Math.max(1, Math.min(ftl.width, newFolderS));
                folderLayout = ftl.withCellWidth(context, newFolderS);
                // Vertical space for the folder block, later used to center it and cap the panel
                // at 80% of this height.
                bottomInset = ftl.pageHeight + context.getResources()
                        .getDimensionPixelSize(R.dimen.home_page_bottom_reserve);
                break;
            case MODE_HOME_APPS:
            default:
                appsLayout = ColorUtils.getGridLayout(context, columns, rows);
                showLabels = SettingsUtils.isShowLabels(context);
                showSearchBar = SettingsUtils.isShowSearchBar(context);
                break;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Available space inside the view's padding.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) return;

        // Uses the smaller ratio so the whole content fits; e.g. 540x1000 for 1080x2400 content
        // gives scale 0.4167 and a 450x1000 preview.
        float ratioW = viewWidth / (float) contentWidth;
        float ratioH = viewHeight / (float) contentHeight;
        float scale = Math.min(ratioW, ratioH);
        float scaledWidth = contentWidth * scale;
        float scaledHeight = contentHeight * scale;
        float bx = StringUtil.centeredStart(viewWidth, scaledWidth, 2f, getPaddingLeft());
        float by = StringUtil.centeredStart(viewHeight, scaledHeight, 2f, getPaddingTop());
        // previewRect is in view coordinates; it is reused after restore to draw the border.
        previewRect.set(bx, by, bx + scaledWidth, by + scaledHeight);
        float cornerRadius = density * 16f;
        clipPath.reset();
        clipPath.addRoundRect(previewRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        // Clip, translate and scale are applied in this order so all mode drawing below uses
        // unscaled content pixels and stays inside the rounded shape.
        canvas.clipPath(clipPath);
        canvas.translate(bx, by);
        canvas.scale(scale, scale);

        Paint fp = fillPaint;
        float sd = scaledDensity;
        TextPaint tp = textPaint;
        RectF tr = tempRect;

        switch (mode) {
            case MODE_APP_DRAWER: {
                drawWallpaper(canvas, true);
                fp.setColor(0xB3000000);
                canvas.drawRect(0f, 0f, contentWidth, contentHeight, fp);

                // Drawer search bar: its bottom sits 80 dp from the top, it is 38 dp tall, and it
                // leaves room on the right for the menu button.
                float topY = density * 80f;
                float barH = density * 38f;
                tr.set(cornerRadius, topY - barH, contentWidth - density * 52f, topY);
                float barCorner = Math.min(density * 20f, barH / 2f);
                fp.setColor(0xFF000000);
                // The shader-filled bar, then a black bar one density inset on top of it, leaves
                // only a thin gradient ring visible.
                fp.setShader(topBarShader);
                canvas.drawRoundRect(tr, barCorner, barCorner, fp);
                fp.setShader(null);

                tr.inset(density, density);
                fp.setColor(0xFF000000);
                canvas.drawRoundRect(tr, barCorner, barCorner, fp);

                // Restores the full bar bounds so the icon and text are positioned against the
                // outer bar.
                tr.inset(-density, -density);
                float sx = tr.left + density * 10f;

                if (searchIcon != null) {
                    // Drawables without an intrinsic size fall back to 15 dp squares.
                    int iw = searchIcon.getIntrinsicWidth() > 0 ?
                            searchIcon.getIntrinsicWidth() : Math.round(density * 15f);
                    int ih = searchIcon.getIntrinsicHeight() > 0 ?
                            searchIcon.getIntrinsicHeight() : Math.round(density * 15f);
                    searchIcon.setBounds(Math.round(sx), Math.round(tr.centerY() - ih / 2f),
                            Math.round(sx + iw), Math.round(tr.centerY() + ih / 2f));
                    searchIcon.draw(canvas);
                    sx = sx + iw + density * 5f;
                }

                tp.clearShadowLayer();
                tp.setTextAlign(Paint.Align.LEFT);
                tp.setTextSize(sd * 12f);
                tp.setColor(0xFFAAAAAA);
                // Text width is what remains after the icon and a right margin, never negative.
                float availW = Math.max(0, tr.right - sx - density * 10f);
                CharSequence acl = searchLabelCache;
                // The ellipsized label is kept until the available width changes.
                if (acl == null || availW != lastSearchWidth) {
                    acl = TextUtils.ellipsize(searchLabel, tp, availW, TextUtils.TruncateAt.END);
                    searchLabelCache = acl;
                    lastSearchWidth = availW;
                }
                // Subtracting half of ascent plus descent centers the text vertically on the bar.
                canvas.drawText(acl, 0, acl.length(), sx, tr.centerY() -
                        (tp.descent() + tp.ascent()) / 2f, tp);
                tp.setTextAlign(Paint.Align.CENTER);

                // The menu icon is centered in a 40 dp slot 8 dp from the right edge, aligned with
                // the bar's vertical center.
                if (menuIcon != null) {
                    float ms = density * 40f;
                    float ml = contentWidth - density * 8f - ms;
                    int iw = menuIcon.getIntrinsicWidth() > 0 ?
                            menuIcon.getIntrinsicWidth() : Math.round(density * 24f);
                    int ih = menuIcon.getIntrinsicHeight() > 0 ?
                            menuIcon.getIntrinsicHeight() : Math.round(density * 24f);
                    float cx = ml + ms / 2f;
                    menuIcon.setBounds(Math.round(cx - iw / 2f), Math.round(tr.centerY() - ih / 2f),
                            Math.round(cx + iw / 2f), Math.round(tr.centerY() + ih / 2f));
                    menuIcon.draw(canvas);
                }

                float gy = topY + density * 4f;
                float pad = density * 4f;
                // Drawer grid cell width after 4 dp on each side; labels get this width minus 10
                // dp twice.
                float cw = (contentWidth - density * 8f) / columns;
                int lw = Math.max(1, Math.round(cw - density * 10f));

                // With custom drawer settings the label size is limited by the cell width
                int textSize = defaultLabelSize;
                // Worked case at density 3, width 1080, 4 columns: cw 264, lw 234, denom 78 - 14 =
                // 64; with default 48 the size stays 48, while a denom of 20 would give the floor
                // min(48, 36) = 36.
                if (hasCustomSettings && lw > 0) {
                    int denom = Math.round(lw / density) - 6 - 8;
                    textSize = Math.max(Math.min(defaultLabelSize, 36), Math.min(defaultLabelSize, denom));
                }

                float as = textSize * density;
                float ls = sd * 10f;
                tp.setTextSize(ls);
                tp.setFakeBoldText(true);
                // Line height of the bold label text, used as the label's share of each row.
                float labelThickness = tp.getFontMetrics(null);
                tp.setFakeBoldText(false);

                float sp = density * 5f;
                // Offsets within a drawer row: slo is unused below; plo places the icon top 32 dp
                // plus spacing into the row.
                float slo = density * 10f + sp + sp;
                float plo = slo + density * 12f + sp;
                // Row height sums icon offset, icon, gap, label line and two more gaps.
                float ch = plo + as + sp + labelThickness + sp + sp;
                int ci = 0;

                // Rows repeat until the content bottom, so the last row may be cut by the clip; ci
                // keeps counting across rows to cycle icons and labels.
                for (float y = gy; y < contentHeight; y += ch) {
                    for (int c = 0; c < columns; c++) {
                        float cx = (c + 0.5f) * cw + pad;
                        float it = y + plo;
                        float lb = it + as + sp - tp.ascent();
                        drawIconCell(canvas, ci++, cx, it, as, lb, ls, lw - density * 10f, false);
                    }
                }
                break;
            }
            case MODE_FOLDER: {
                drawWallpaper(canvas, true);
                fp.setColor(0x4D000000);
                canvas.drawRect(0f, 0f, contentWidth, contentHeight, fp);

                // Without a folder layout from refreshLayout only the wallpaper and dimming are
                // drawn.
                CellSize f = folderLayout;
                if (f == null) break;

                float Pg = density * 12f;
                float pad = density * 28f;
                // Panel width covers the cells, the gaps between them and a cornerRadius margin on
                // each side.
                float cw = f.width * columns + Pg * (columns - 1) + cornerRadius * 2;
                float gah = f.height * rows + Pg * (rows - 1);
                float plh = pad * 2 + gah;
                // The panel is capped at 80% of bottomInset; rows that then overflow are hidden by
                // the clip below.
                float maxColH = bottomInset * 0.8f;
                plh = Math.min(plh, maxColH);

                tp.setTextSize(sd * 30f);
                tp.setColor(0xFFFFFFFF);
                float shadowRadius = 4 * density;
                tp.setShadowLayer(shadowRadius, 0f, 1f * density, 0x40000000);
                // Title line height at 30 sp, measured with the shadow set for the title.
                float fmh = tp.getFontMetrics(null);
                float iconBox = density * 48f;
                float cp = shadowRadius + iconBox;
                float fc = density * 36f;
                // Total height of title, gap, icon clearance and panel; my centers it within
                // bottomInset below contentTop and never starts above contentTop.
                float tfl = fmh + fc + cp + plh;
                float my = contentTop + Math.max(0f, (bottomInset - tfl) / 2f);

                float px = (contentWidth - cw) / 2f;
                // Puts the panel at the bottom of that total block, under the title and icon area.
                float py = my + tfl - plh;

                float cr = density * 16f;
                // The title may use the content width minus 32 dp per side before it is
                // ellipsized; the result is cached per width.
                float fw = Math.max(0f, contentWidth - density * 64f);
                CharSequence fcl = newFolderLabelCache;
                if (fcl == null || fw != lastFolderWidth) {
                    fcl = TextUtils.ellipsize(newFolderLabel, tp, fw, TextUtils.TruncateAt.END);
                    newFolderLabelCache = fcl;
                    lastFolderWidth = fw;
                }
                canvas.drawText(fcl, 0, fcl.length(), contentWidth / 2f, my - tp.ascent(), tp);
                tp.clearShadowLayer();

                // The add-folder icon sits above the panel's right end, inset 10 dp inside a 48 dp
                // box.
                if (newFolderIcon != null) {
                    float is = density * 10f;
                    newFolderIcon.setBounds(Math.round(px + cw - density * 8f - iconBox + is),
                            Math.round(py - cp + is), Math.round(px + cw - density * 8f - is),
                            Math.round(py - cp + iconBox - is));
                    newFolderIcon.draw(canvas);
                }

                // tr now holds the panel bounds; it is clipped before drawIconCell overwrites
                // tempRect.
                tr.set(px, py, px + cw, py + plh);
                fp.setColor(0x66E8E8E8);
                canvas.drawRoundRect(tr, fc, fc, fp);

                int ci = 0;
                int sh = f.iconSize;
                float qs = f.textSize;

                // Clips cells to the panel so rows beyond a capped panel height do not spill out.
                canvas.save();
                canvas.clipRect(tr);

                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < columns; c++) {
                        float itemW = f.width;
                        float itemH = f.height;
                        float cx = px + cr + c * (itemW + Pg) + itemW / 2f;
                        float iy = py + pad + r * (itemH + Pg);
                        float it = iy + (f.topPadding);
                        float lb = iy + itemH - f.paddingBottom();
                        tp.setTextSize(qs);
                        // Labels sit on the cell bottom minus its bottom padding, lifted by the
                        // text descent so descenders stay inside the cell.
                        drawIconCell(canvas, ci++, cx, it, sh, lb - tp.descent(), qs, f.width, true);
                    }
                }
                canvas.restore();
                break;
            }
            case MODE_HOME_APPS:
            default: {
                drawWallpaper(canvas, false);
                // Without a home layout only the wallpaper is drawn.
                CellSize l = appsLayout;
                if (l == null) break;
                // pageHeight marks where the grid ends; the search bar and dock are placed below
                // it.
                int as = l.pageHeight;
                int is = l.iconSize;
                float qs = l.textSize;
                float csr = density * 8f;
                float rh = density * 10f;

                int i = 0;
                for (int r = 0; r < l.rows; r++) {
                    for (int c = 0; c < l.columns; c++) {
                        // blockRect writes a one-by-one block at row r, column c into cellRect,
                        // which is reused for every cell.
                        l.blockRect(r, c, 1, 1, cellRect);
                        // blockRect returns grid-relative coordinates, so they are shifted down
                        // by contentTop.
                        cellRect.offset(0, contentTop);
                        tr.set(cellRect);
                        canvas.drawRoundRect(tr, csr, csr, cellFillPaint);
                        canvas.drawRoundRect(tr, csr, csr, cellStrokePaint);

                        // With labels the icon starts at the layout's top padding; without them it
                        // is centered, e.g. a 300 px cell and 150 px icon start 75 px down.
                        float it = showLabels ? cellRect.top + l.topPadding :
                                cellRect.top + (cellRect.height() - is) / 2f;
                        float lb = cellRect.bottom - l.paddingBottom();
                        tp.setTextSize(qs);
                        drawIconCell(canvas, i++, cellRect.exactCenterX(), it, is,
                                showLabels ? lb - tp.descent() : -1, qs, cellRect.width(), true);
                    }
                }

                // sby is the grid's bottom in content coordinates; the reserved bottom dimension
                // is added to it to get the search bar and dock positions.
                float sby = as + contentTop;
                float topPadding = getResources()
                        .getDimensionPixelSize(R.dimen.home_page_bottom_reserve);

                // The search pill ends 10 dp above the reserved area's end and is sized to fit its
                // text.
                if (showSearchBar) {
                    float sh = density * 30f;
                    float cx = contentWidth / 2f;
                    float sy = sby + topPadding - rh * 1 - sh;
                    float pr = density * 14f;
                    float gr = density * 28f;
                    float acGap = density * 6f;
                    tp.setTextSize(sd * 11f);
                    tp.setFakeBoldText(true);
                    tp.setColor(0xFFFFFFFF);
                    tp.clearShadowLayer();
                    float tw = tp.measureText(searchCapsLabel);
                    // Pill width is left padding pr, icon width pr, a right padding pr (gr equals
                    // 2 * pr), the gap and the text, so the text ends one pr before the right
                    // edge.
                    float tot = pr + gr + acGap + tw;
                    float cs = Math.min(density * 20f, sh / 2f);
                    tr.set(cx - tot / 2, sy, cx + tot / 2, sy + sh);

                    fp.setColor(0x4DFFFFFF);
                    canvas.drawRoundRect(tr, cs, cs, fp);

                    // The icon starts pr from the pill's left edge and is pr wide and tall.
                    float iconEndX = tr.left + pr;

                    if (whiteSearchIcon != null) {
                        whiteSearchIcon.setBounds(Math.round(iconEndX), Math.round(tr.centerY() - pr / 2f),
                                Math.round(iconEndX + pr), Math.round(tr.centerY() + pr / 2f));
                        whiteSearchIcon.draw(canvas);
                    }

                    // Text is center-aligned, so x is its midpoint after the icon and gap.
                    canvas.drawText(searchCapsLabel,
                            iconEndX + pr + acGap + tw / 2f,
                            tr.centerY() - (tp.descent() + tp.ascent()) / 2f, tp);
                    tp.setFakeBoldText(false);
                }

                // The dock fills from the reserved area's end to bottomOffset plus 10 dp above the
                // content bottom.
                float dgy = sby + topPadding;
                float dgh = contentHeight - bottomOffset - rh - dgy;
                // Dock icons match the grid icon size but shrink to the available height; nothing
                // is drawn when that height rounds to zero or less.
                int dsi = Math.round(Math.min(is, dgh));
                if (dsi > 0) {
                    float ss = dsi;
                    float sy = StringUtil.centeredStart(dgh, ss, 2f, dgy);
                    float cw = contentWidth / 5f;
                    // Five evenly spaced dock slots without labels; i continues from the grid so
                    // dock icons follow the grid's icons in the cycle.
                    for (int c = 0; c < 5; c++) {
                        float cx = cw * (c + 0.5f);
                        drawIconCell(canvas, i++, cx, sy, ss, -1f, 0f, 0f, true);
                    }
                }
                break;
            }
        }

        // Restores the unclipped, unscaled canvas so the border is drawn in view coordinates at
        // full stroke width.
        canvas.restore();

        // The gradient spans the preview horizontally and is rebuilt only when its left or right
        // edge moves; this check runs before the inset below changes previewRect.
        if ((borderShader == null || lastShaderLeft != previewRect.left ||
                lastShaderRight != previewRect.right)) {
            borderShader = new LinearGradient(previewRect.left, 0, previewRect.right, 0,
                    0xFFFEE600, 0xFFFF00FE, Shader.TileMode.CLAMP);
            lastShaderLeft = previewRect.left;
            lastShaderRight = previewRect.right;
        }

        Paint sp = strokePaint;
        float hsw = sp.getStrokeWidth() / 2f;
        // Insetting by half the stroke keeps the whole stroke inside the preview bounds, and the
        // corner radius shrinks by the same amount to follow the clipped shape; previewRect is
        // reset at the next draw.
        previewRect.inset(hsw, hsw);
        sp.setShader(borderShader);
        canvas.drawRoundRect(previewRect, cornerRadius - hsw, cornerRadius - hsw, sp);
        sp.setShader(null);
    }
}
