/*
 * Builds a popup card anchored to a row view and shows it in a PopupWindow. Callers fill the
 * public fields, call setTitle, addItem and loadShortcuts, then call show. show builds the view
 * tree with buildContent, measures and places it with positionPopup, wraps it in a PopupWindow and
 * runs animateIn. buildContent asks captureBackground for a backdrop when it constructs the
 * layout, so the capture happens before the popup window exists. The backdrop is the activity
 * content drawn at one eighth size over the wallpaper's primary colour, then smoothed by
 * blurBitmap's repeated box passes; when a video or 3D wallpaper view is showing, copyWindowPixels
 * also starts an asynchronous PixelCopy.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Long-press popup card anchored to a row: a title with an optional info button, up to four launcher
 * shortcuts of the app and a grid of actions. The card scales and fades in, and when blur is enabled it
 * draws a blurred, downscaled copy of the activity content as its backdrop.
 */
public final class ShortcutMenuPopup {

    /**
     * Host activity; it supplies the context for every created view, the system services and the
     * views looked up by id during capture.
     */
    public final Activity activity;
    /**
     * Display density captured once in the constructor; dp() multiplies by it, while the static
     * positionPopup reads density from the content's own resources.
     */
    public final float density;
    /**
     * Chooses light or dark colours for text, ripples and the accent fallback. It is set from the
     * system setting in the constructor but is public, so a caller may override it before
     * buildContent.
     */
    public boolean isDark;

    public CharSequence title = "";
    /**
     * When non-null, buildContent adds an info button at the end of the title row; when null, no
     * button is created.
     */
    public Runnable onInfoClick;
    /**
     * Content description given to the info button; it is used only when onInfoClick is set.
     */
    public String infoDescription = "";
    /**
     * Filled by loadShortcuts with at most MAX_SHORTCUTS entries; each entry becomes one row
     * between the title and the action grid.
     */
    public final ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
    /**
     * Action cells in insertion order; addItem appends, and buildContent lays them out in one or
     * two rows.
     */
    public final ArrayList<MenuItem2> menuItems = new ArrayList<>();
    /**
     * show replaces this with an object built around the new PopupWindow, so any value set before
     * show is overwritten.
     */
    public Runnable onDismiss;

    private static final int MAX_SHORTCUTS = 4;
    /**
     * Preferred card width; positionPopup shrinks it when the root is narrower than this plus both
     * side margins.
     */
    private static final float POPUP_WIDTH_DP = 280f;
    private static final float INFO_BTN_TOUCH_DP = 40f;
    private static final float POPUP_ROW_HEIGHT_DP = 46f;
    private static final float TITLE_HEIGHT_DP = 62f;
    private static final float SEPARATOR_GAP_DP = 8f;
    private static final float SHORTCUT_ICON_DP = 30f;
    private static final float TEXT_SIZE_ACTION = 16f;
    private static final float TEXT_SIZE_TITLE = 17f;
    private static final float TEXT_SIZE_LABEL = 12.5f;
    /** Minimum distance between the card and the edges of the root view. */
    private static final float POPUP_SIDE_MARGIN_DP = 10f;
    /** Distance between the card and its anchor row. */
    private static final float POPUP_ANCHOR_GAP_DP = 2f;
    /**
     * Action labels wrap to at most two lines, then end with an ellipsis.
     */
    private static final int LABEL_MAX_LINES = 2;

    /** Blur downsample (1/8 of the content). {@link #BLUR_PASSES} separable box passes ≈ gaussian. */
    private static final int BLUR_SCALE = 8;
    /**
     * Each pass is one horizontal and one vertical box blur of radius 3, so three passes filter
     * the image six times.
     */
    private static final int BLUR_PASSES = 3;

    /**
     * Needs a live activity, because density and the dark-mode flag are read here and are not
     * refreshed later.
     */
    public ShortcutMenuPopup(Activity activity) {
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.isDark = LauncherUtils.isDarkMode(activity);
    }

    // ===== Builder setters =====
    public final void setTitle(CharSequence title) {
        // Null becomes the empty string, so the title TextView always receives a non-null value.
        this.title = title != null ? title : "";
    }

    public final void addItem(int iconRes, String label, Runnable action) {
        menuItems.add(new MenuItem2(iconRes, label, action));
    }

    /** Loads up to {@link #MAX_SHORTCUTS} enabled dynamic and manifest shortcuts of the package. Best-effort: any failure leaves the list empty (no crash). */
    public final void loadShortcuts(String packageName, UserHandle userHandle) {
        // Cleared first so that a repeat call never mixes the shortcuts of two packages; a null
        // package therefore leaves the list empty.
        shortcuts.clear();
        if (packageName == null) return;
        try {
            LauncherApps la = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (la == null || !la.hasShortcutHostPermission()) return; // not a default launcher
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
            query.setQueryFlags(
                    LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
            query.setPackage(packageName);
            List<ShortcutInfo> result =
                    la.getShortcuts(query, userHandle != null ? userHandle : android.os.Process.myUserHandle());
            if (result == null) return;
            ArrayList<ShortcutInfo> sorted = new ArrayList<>(result);
            // Sorting comes before filtering, so the first four enabled entries in comparator
            // order are kept. Disabled entries are skipped without using up a slot, so five
            // results with one disabled still yield four.
            Collections.sort(sorted, new ShortcutComparator((byte) 21));
            for (ShortcutInfo si : sorted) {
                if (shortcuts.size() >= MAX_SHORTCUTS) break;
                if (si.isEnabled()) shortcuts.add(si);
            }
        } catch (RuntimeException ignored) {
            // Any partial list built before the exception is discarded.
            shortcuts.clear();
        }
    }

    /** Captures + blurs the wallpaper backdrop now, then shows the popup on {@code row}. */
    public final PopupWindow show(View row) {
        // Built first, so the backdrop is captured while only the activity is on screen.
        PopupMenuLayout content = buildContent();

        View root = row.getRootView();
        int[] loc = new int[2];
        row.getLocationInWindow(loc);
        // Anchor rectangle in window coordinates, the same space that positionPopup and
        // showAtLocation use.
        Rect anchor = new Rect(loc[0], loc[1], loc[0] + row.getWidth(), loc[1] + row.getHeight());

        // positionPopup measures the content, so it has to run before getMeasuredWidth is read for
        // the window width below.
        int[] pos = positionPopup(content, anchor, root.getWidth(), root.getHeight(), statusBarHeight(root));

        // Transparent background, outside-touch dismissal and no clipping so the card can be placed freely.
        PopupWindow w = new PopupWindow(content, content.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setOutsideTouchable(true);
        w.setClippingEnabled(false);
        // Overwrites any earlier onDismiss of this instance.
        onDismiss = new TaskDispatcher2(w, (byte) 11);
        w.showAtLocation(row, Gravity.NO_GRAVITY, pos[0], pos[1]);
        // Runs after positionPopup has set the pivot, so the card grows out of its edge nearest
        // the anchor.
        animateIn(content);
        return w;
    }

    /**
     * Builds the popup content (title, shortcuts, menu rows). Up to 4 menu items share a single row;
     * more items are split over two rows.
     */
    public final PopupMenuLayout buildContent() {
        Activity activity = this.activity;
        // The snapshot from captureBackground may be null, in which case the layout receives no
        // blurred backdrop.
        PopupMenuLayout content = new PopupMenuLayout(activity, isDark, density, captureBackground());
        content.setOrientation(LinearLayout.VERTICAL);

        // Foreground colour shared by the title, the info icon, the shortcut labels and the action
        // icons and labels.
        int fg = isDark ? Color.WHITE : 0xFF1C1B1F;

        // ── Title row + info button ───────────────────────────────────────
        FrameLayout titleRow = new FrameLayout(activity);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(fg);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_TITLE);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 56 dp on both sides keeps the centred title clear of the 40 dp info button plus its 14
        // dp end margin (54 dp). The title stays centred whether or not the button exists.
        int titleHPad = dp(56f);
        titleRow.addView(
                titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        titleView.setPadding(titleHPad, 0, titleHPad, 0);
        if (onInfoClick != null) {
            ImageView infoBtn = new ImageView(activity);
            infoBtn.setImageResource(R.drawable.appmenu_ic_info);
            infoBtn.setImageTintList(ColorStateList.valueOf(fg));
            infoBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            infoBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            infoBtn.setContentDescription(infoDescription);
            // Passing true gives an oval ripple mask that matches the round button.
            infoBtn.setBackground(createRipple(true));
            int ip = dp(8f);
            infoBtn.setPadding(ip, ip, ip, ip);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(dp(INFO_BTN_TOUCH_DP), dp(INFO_BTN_TOUCH_DP), Gravity.END | Gravity.CENTER_VERTICAL);
            flp.setMarginEnd(dp(14f));
            titleRow.addView(infoBtn, flp);
            infoBtn.setOnClickListener(new ActionClickListener(this, (byte) 10));
        }
        content.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(TITLE_HEIGHT_DP)));

        // ── Shortcuts block (0–4 rows, real launcher icons) ───────────────
        if (!shortcuts.isEmpty()) {
            LauncherApps la = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // This local int named density holds the dpi used for icon loading and shadows the
            // float field; dp() still uses the field.
            int density = activity.getResources().getDisplayMetrics().densityDpi;
            for (ShortcutInfo shortcut : shortcuts) {
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(22f), 0, dp(20f), 0);
                row.setBackground(createRipple(false));

                // The icon stays null when loading throws; the 30 dp ImageView is still added, so
                // the labels stay aligned with the other rows.
                Drawable icon = null;
                try {
                    icon = la.getShortcutIconDrawable(shortcut, density);
                } catch (RuntimeException ignored) {
                }
                ImageView iv = new ImageView(activity);
                iv.setImageDrawable(icon);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(
                        dp(SHORTCUT_ICON_DP), dp(SHORTCUT_ICON_DP));
                ivlp.setMarginEnd(dp(18f));
                row.addView(iv, ivlp);

                TextView label = new TextView(activity);
                CharSequence text = shortcut.getShortLabel();
                // Falls back to the long label when the short one is null or empty.
                if (TextUtils.isEmpty(text)) text = shortcut.getLongLabel();
                label.setText(text);
                label.setTextColor(fg);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_ACTION);
                label.setMaxLines(1);
                label.setEllipsize(TextUtils.TruncateAt.END);
                // Zero width with weight 1 lets the label take the rest of the row and ellipsize
                // when it is too long.
                row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                row.setOnClickListener(new ClickHandler4(this, la, shortcut, (byte) 1));
                content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(POPUP_ROW_HEIGHT_DP)));
            }
            // spacer to separate shortcuts from the main menu items
            View spacer = new View(activity);
            // A one-pixel-wide empty view that only adds 8 dp of vertical space; it is added only
            // when there were shortcut rows.
            content.addView(spacer, new LinearLayout.LayoutParams(1, dp(SEPARATOR_GAP_DP)));
        }

        // A single row for the usual few actions; two rows only for dense menus (>4 items).
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setPadding(dp(8f), dp(10f), dp(8f), dp(10f));

        int itemCount = menuItems.size();
        // Five items give 3 columns (rows of 3 and 2), and seven give 4 (rows of 4 and 3), so the
        // first row takes the extra item. With no items, cols is 0 and the loop never runs.
        // currentRow then stays null, which keeps the filler check below from dividing by zero.
        int cols = itemCount > 4 ? (itemCount + 1) / 2 : itemCount;

        LinearLayout currentRow = null;
        for (int i = 0; i < itemCount; i++) {
            MenuItem2 item = menuItems.get(i);
            // A new horizontal row starts at every multiple of cols.
            if (i % cols == 0) {
                currentRow = new LinearLayout(activity);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                menu.addView(currentRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp(2f), dp(6f), dp(2f), dp(6f));
            cell.setBackground(createRipple(false));

            int iconRes = item.iconRes;
            ImageView iv = new ImageView(activity);
            iv.setImageResource(iconRes);
            iv.setImageTintList(ColorStateList.valueOf(fg));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            cell.addView(iv, new LinearLayout.LayoutParams(dp(24f), dp(24f)));

            TextView label = new TextView(activity);
            label.setText(item.label);
            label.setTextColor(fg);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_LABEL);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(LABEL_MAX_LINES);
            label.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.topMargin = dp(6f);
            cell.addView(label, llp);

            cell.setOnClickListener(new ClickHandler(this, item, (byte) 11));
            currentRow.addView(cell, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Pad the final short row with a transparent filler so its cell widths match the full rows.
        if (currentRow != null && (itemCount % cols) != 0) {
            View filler = new View(activity);
            // The filler's weight equals the number of missing cells. For example, 5 items in 3
            // columns leave 2 in the last row and a filler of weight 1, so each cell still gets
            // one third of the width.
            int fillerCount = cols - (itemCount % cols);
            currentRow.addView(filler, new LinearLayout.LayoutParams(
                    0, 0, fillerCount));
        }
        content.addView(menu, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stored on the layout so it can refer to the action grid apart from the title and
        // shortcut rows.
        content.menuView = menu;

        int popupW = dp(POPUP_WIDTH_DP);
        // Provisional anchor at the horizontal centre; positionPopup later replaces it with the
        // real anchor offset and side.
        content.setAnchor(popupW / 2, true);  // centered on the card; corrected on position
        return content;
    }

    /**
     * Draws the activity content at 1/{@link #BLUR_SCALE} scale over the wallpaper colour and box-blurs it
     * in place. Returns null when blur is not enabled or the capture fails.
     */
    public final BlurredSnapshot captureBackground() {
        Activity activity = this.activity;
        // Skipped entirely when the setting is off, so no bitmap is allocated.
        if (!SettingsUtils.isLiveGlassEnabled(activity)) return null;
        try {
            View content = activity.findViewById(android.R.id.content);
            // A view that is not yet laid out has zero size, which would make an empty bitmap.
            if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) return null;
            // Integer division by 8, floored at 1: a 1080 x 2340 content gives a 135 x 292 bitmap.
            int bw = Math.max(1, content.getWidth() / BLUR_SCALE);
            int bh = Math.max(1, content.getHeight() / BLUR_SCALE);
            Bitmap bm = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);

            // Opaque base, so areas that the content leaves transparent show the wallpaper's
            // primary colour.
            c.drawColor(getAccentColor());

            View vv = activity.findViewById(R.id.video_wallpaper_view);
            // A showing, available video TextureView is copied at the bitmap size and drawn under
            // the content, and then its temporary bitmap is recycled.
            if (vv instanceof TextureView && vv.isShown() && ((TextureView) vv).isAvailable()) {
                Bitmap srcBitmap = ((TextureView) vv).getBitmap(bw, bh);
                if (srcBitmap != null) {
                    c.drawBitmap(srcBitmap, 0, 0, null);
                    srcBitmap.recycle();
                }
            }

            // Draw the content scaled down to the bitmap size
            c.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
            // The canvas scale makes the full-size view draw into the one-eighth bitmap.
            content.draw(c);
            // The matrix is reset so that later drawing covers the bitmap unscaled.
            c.setMatrix(null);

            // DST_OVER paints the colour only behind pixels that are not yet opaque.
            c.drawColor(getAccentColor(), PorterDuff.Mode.DST_OVER);
            blurBitmap(bm);

            int[] loc = new int[2];
            // The content's on-screen origin is stored in the snapshot together with the blurred
            // bitmap.
            content.getLocationOnScreen(loc);
            BlurredSnapshot snapshot = new BlurredSnapshot(bm, loc[0], loc[1]);
            // Returns without waiting; any pixel copy completes later through the main-thread
            // handler.
            copyWindowPixels(snapshot, content);

            return snapshot;
        } catch (RuntimeException | OutOfMemoryError e) {
            // An out-of-memory error on a large bitmap is caught as well, so the popup still
            // shows, only without a backdrop.
            return null;
        }
    }

    /** In-place separable box blur ({@link #BLUR_PASSES} horiz+vert passes). */
    public static void blurBitmap(Bitmap bm) {
        int w = bm.getWidth(), h = bm.getHeight();
        // The two full-size buffers alternate: a horizontal pass reads src into dst and a vertical
        // pass reads dst back into src, so the final result is always in src.
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        bm.getPixels(src, 0, w, 0, 0, w, h);
        for (int p = 0; p < BLUR_PASSES; p++) {
            blurPass(src, dst, w, h, true);
            blurPass(dst, src, w, h, false);
        }
        bm.setPixels(src, 0, w, 0, 0, w, h);
    }

    public static void blurPass(int[] src, int[] dst, int w, int h, boolean horizontal) {
        // Radius 3 gives a 7-pixel window, and each output is the integer mean of that window, per
        // channel including alpha.
        final int r = 3, kernel = 2 * r + 1;
        // Horizontal passes walk each row and vertical passes walk each column; idx is row * w +
        // column in both cases.
        int outer = horizontal ? h : w, inner = horizontal ? w : h;
        for (int o = 0; o < outer; o++) {
            int a = 0, rr = 0, gg = 0, bb = 0;
            for (int k = -r; k <= r; k++) {
                // Edges are clamped: for the first pixel the window is src[0] four times (k =
                // -3..0) plus src[1..3].
                int i = Math.max(0, Math.min(inner - 1, k));
                int idx = horizontal ? o * w + i : i * w + o;
                int c = src[idx];
                a += c >>> 24;
                rr += (c >> 16) & 0xFF;
                gg += (c >> 8) & 0xFF;
                bb += c & 0xFF;
            }
            // Sliding window: after position i is written, the pixel at i - r leaves and the one
            // at i + r + 1 enters, both clamped to the line, so each pixel costs the same work
            // whatever the radius.
            for (int i = 0; i < inner; i++) {
                int idx = horizontal ? o * w + i : i * w + o;
                // Channels are averaged separately and repacked; the sums are at most 7 * 255, so
                // after division no channel spills into its neighbour.
                dst[idx] = ((a / kernel) << 24) | ((rr / kernel) << 16) | ((gg / kernel) << 8) | (bb / kernel);
                int sub = Math.max(0, i - r);
                int sIdx = horizontal ? o * w + sub : sub * w + o;
                int subC = src[sIdx];
                int add = Math.min(inner - 1, i + r + 1);
                int aIdx = horizontal ? o * w + add : add * w + o;
                int addC = src[aIdx];
                a += (addC >>> 24) - (subC >>> 24);
                rr += ((addC >> 16) & 0xFF) - ((subC >> 16) & 0xFF);
                gg += ((addC >> 8) & 0xFF) - ((subC >> 8) & 0xFF);
                bb += (addC & 0xFF) - (subC & 0xFF);
            }
        }
    }

    // ===== Drawable helpers =====

    public final RippleDrawable createRipple(boolean dark) {
        // The ripple tint follows the isDark field, not the parameter: translucent white when
        // dark, translucent black when light.
        int rippleColor = isDark ? 0x33FFFFFF : 0x1F000000;
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        // The parameter only picks the mask shape: an oval for true, otherwise a rectangle with 14
        // dp corners.
        if (dark) mask.setShape(GradientDrawable.OVAL);
        else mask.setCornerRadius(dp(14f));
        // With null content and a mask, the ripple draws only inside the mask shape, and the view
        // is otherwise left without a background.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, mask);
    }

    // ===== Geometry / motion helpers =====

    /**
     * When a video or 3D wallpaper view is showing, asynchronously copies the window pixels behind the
     * content into a bitmap of the backdrop's size; the callback receives the result.
     */
    public final void copyWindowPixels(BlurredSnapshot snapshot, View content) {
        Activity activity = this.activity;
        View videoView = activity.findViewById(R.id.video_wallpaper_view);
        View threedView = activity.findViewById(R.id.threed_wallpaper_view);
        // Without a visible video or 3D view nothing is copied, and the software-drawn snapshot is
        // the only backdrop.
        boolean hasHwContent = (videoView != null && videoView.isShown()) || (threedView != null && threedView.isShown());
        if (!hasHwContent) return;

        Window window = activity.getWindow();
        // PixelCopy needs a window whose decor view is attached.
        if (window == null || !window.getDecorView().isAttachedToWindow()) return;
        int[] loc = new int[2];
        content.getLocationInWindow(loc);
        // The source is the content's full-size bounds in window coordinates; PixelCopy scales it
        // into the smaller destination bitmap.
        Rect src = new Rect(loc[0], loc[1], loc[0] + content.getWidth(), loc[1] + content.getHeight());

        try {
            // The destination matches the snapshot bitmap's size, for example 135 x 292 for a 1080
            // x 2340 content.
            Bitmap scaled = Bitmap.createBitmap(
                    ((Bitmap) snapshot.bitmap).getWidth(), ((Bitmap) snapshot.bitmap).getHeight(), Bitmap.Config.ARGB_8888);
            PixelCopy.request(window, src, scaled,
                    new PixelCopyCallback(this, scaled, snapshot), new Handler(Looper.getMainLooper()));
        } catch (RuntimeException | OutOfMemoryError e) {
        }
    }

    // ===== utilities =====

    public static void animateIn(View content) {
        // Starts invisible at 86% size and settles to full size and opacity over 200 ms,
        // decelerating.
        content.setAlpha(0f);
        content.setScaleX(0.86f);
        content.setScaleY(0.86f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200)
                .setInterpolator(new DecelerateInterpolator(1.6f)).start();
    }

    /**
     * Positions the popup anchored to {@code anchor} (window coords): above, else below,
     * horizontally clamped to the side margin. Measures the content against the available
     * {@code rootWidth}, points it at the anchor center and returns its window position.
     */
    public static int[] positionPopup(PopupMenuLayout content, Rect anchor,
                                      int rootWidth, int rootHeight, int statusBarHeight) {
        // Density comes from the content's resources because this method is static.
        float d = content.getResources().getDisplayMetrics().density;
        int margin = Math.round(POPUP_SIDE_MARGIN_DP * d);
        int gap = Math.round(POPUP_ANCHOR_GAP_DP * d);
        // The width is 280 dp unless the root minus both margins is smaller.
        int width = Math.min(Math.round(POPUP_WIDTH_DP * d), rootWidth - 2 * margin);
        // An exact width and an at-most root height, so getMeasuredHeight gives the card's natural
        // height capped by the root.
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rootHeight, View.MeasureSpec.AT_MOST));
        int h = content.getMeasuredHeight();

        int cx = anchor.centerX();
        // Centres the card on the anchor, then clamps it into the margins. At density 2 on a 1080
        // px root, the width is 560 and the margin 20. An anchor centred at x 900 asks for 620,
        // the right bound of 500 wins, and x is 500.
        int x = Math.max(margin, Math.min(cx - width / 2, rootWidth - width - margin));
        // Prefer above the row; flip below when it would overlap the status bar.
        int y = anchor.top - gap - h;
        // The card goes above only when its top stays at least one margin below the status bar.
        boolean above = y >= statusBarHeight + margin;
        if (!above) {
            y = anchor.bottom + gap;
            int maxY = rootHeight - margin;
            // A card that overflows the bottom margin is moved up, but never above the status bar
            // plus margin; a card taller than that space still extends past the bottom.
            if (y + h > maxY) y = Math.max(statusBarHeight + margin, maxY - h); // clamp tall lists
        }
        // cx - x is the anchor centre relative to the card's left edge, 400 in the example above;
        // it sets both the pointer position and the horizontal pivot.
        content.setAnchor(cx - x, above);
        content.setPivotX(cx - x);
        // The vertical pivot sits on the edge facing the row: the bottom when the card is above,
        // the top when it is below.
        content.setPivotY(above ? h : 0f);
        return new int[]{x, y};
    }

    public final int getAccentColor()  {
        // Fallback used before API level O_MR1, when wallpaper colours are missing, or when the
        // lookup throws.
        int fallback = isDark ? 0xFF303036 : 0xFFC9C6D3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                WallpaperColors wc = WallpaperManager.getInstance(activity).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (null == wc) return fallback;
                // OR with Color.BLACK forces full alpha: a primary of 0x80336699 becomes
                // 0xFF336699, so the canvas base is opaque.
                return Color.BLACK | wc.getPrimaryColor().toArgb();
            } catch (RuntimeException ignored) {
                return fallback;
            }
        } else return fallback;
    }

    public final int dp(float dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.75 is 38.5, which rounds to 39.
        return Math.round(dp * density);
    }

    public static int statusBarHeight(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int[] loc = new int[2];
        root.getLocationOnScreen(loc);
        // Top inset taken from the visible display frame, measured from the root's own top on
        // screen.
        int top = visible.top - loc[1];
        int resId = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId != 0) {
            // The system status bar dimension, minus the root's screen offset, is used when it is
            // larger.
            top = Math.max(top, root.getResources().getDimensionPixelSize(resId) - loc[1]);
        }
        // Negative results, as for a root that starts lower on screen than the bar's height, are
        // clamped to 0.
        return Math.max(0, top);
    }
} // ShortcutMenuPopup
