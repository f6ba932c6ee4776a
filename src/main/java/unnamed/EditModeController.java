/*
 * Builds an edit-mode overlay over a home screen, animates it in and out, and later tears it down.
 * attach() finds or creates the controller for an activity in a weak map, puts a scrim below the
 * desktop and an overlay container above it, then starts the progress and bounce animations.
 * applyProgress() maps progress and pageFraction onto every overlay view and onto the pager, dock
 * layer, search button and page indicator. hide() clears active and then either resets at once or
 * animates progress back to 0. reset() runs only once active is false; it restores the desktop
 * views and drops the controller from the map.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.roshan.apps.neon.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Owns the "edit mode" overlay of the home screen: a wallpaper scrim, a top
 * bar with an add-widget "+" and a Done button, a horizontal row of menu
 * bubbles and a bottom bar. One controller exists per host activity.
 */
public final class EditModeController
{

    /**
     * Shared paints, null until the first initPaints call fills all five of them.
     */
    public static Paint fillPaint;
    public static Paint strokePaint;
    public static Paint shadowPaint;
    public static Paint capPaint;
    public static Paint glowPaint;

    /**
     * Keys are held weakly, so an entry does not keep a finished activity alive. attach adds
     * entries; reset and a failed attach remove them.
     */
    public static final WeakHashMap<MainActivity, EditModeController> controllersByActivity = new WeakHashMap<>();

    /**
     * Downward pager shift in pixels at full progress. attach computes it between 0 and 40dp, and
     * applyProgress scales it by progress.
     */
    public float pagerOffset;
    /**
     * Bottom edge of the top bar in root coordinates (top margin plus 48dp); the pager shift in
     * attach is measured against it.
     */
    public int topBarBottom;
    public OverlayPreDrawListener preDrawListener;
    public OverlayLifecycleCallbacks lifecycleCallbacks;
    /**
     * Set by a successful attach and cleared by hide; reset does nothing while it is true.
     */
    public boolean active;
    /**
     * Overlay visibility from 0 (hidden) to 1 (shown), written by progressAnimator.
     */
    public float progress;
    /**
     * Extra fade factor from 0 to 1, set through animateTo. At 1 the menu row and bottom bar are
     * fully transparent even when progress is 1.
     */
    public float pageFraction;
    /**
     * Written by bounceAnimator; on enter its value overshoots past the target before settling.
     */
    public float bounceProgress;
    public ValueAnimator progressAnimator;
    public ValueAnimator fractionAnimator;
    public ValueAnimator bounceAnimator;
    public ViewGroup rootLayout;
    public View scrimView;
    public FrameLayout overlayContainer;
    public FrameLayout topBar;
    public HorizontalScrollView menuScroller;
    public EditBottomBar bottomBar;
    public View bottomLayer;
    public View searchButton;
    public View pageIndicator;
    /**
     * fadeOutPending fades out and drops whatever view is stored here.
     */
    public FrameLayout pendingOverlay;
    /**
     * Decided in attach; true only when there is no wallpaper bitmap and the API level, preference
     * and window manager all allow it.
     */
    public boolean blurEnabled;
    public CustomViewPager viewPager;
    public final MainActivity activity;
    /**
     * Display density read once; toPx uses it for every dp size.
     */
    public final float density;
    /**
     * Colors are resolved once here and reused for the bubbles, the ripple backgrounds and the
     * Done label.
     */
    public final int frostColor;
    public final int rimColor;
    public final int accentColor;
    public final int cardColor;
    public final int textColor;

    /**
     * Only reads density and colors; no views exist until attach builds them.
     */
    public EditModeController(MainActivity activity)
    {
        this.activity = activity;
        density = activity.getResources().getDisplayMetrics().density;
        frostColor = activity.getColor(R.color.neon_edit_frost);
        rimColor = activity.getColor(R.color.neon_edit_rim);
        accentColor = activity.getColor(R.color.neon_accent);
        cardColor = activity.getColor(R.color.neon_edit_card);
        textColor = activity.getColor(R.color.neon_text);
    }

    /**
     * Writes into {@code out} a point 11dp inside the top-right corner of
     * {@code bounds}, kept within {@code width} and below the top edge.
     */
    public static void computeBadgeCenter(RectF bounds, int width, float density, float[] out)
    {
        // Example at density 2: inset 22, bounds.right 500 and width 480 give x = min(478, 456) =
        // 456; bounds.top 0 gives y = max(22, 24) = 24. The point stays at least one dp clear of
        // the right and top edges.
        float inset = 11.0f * density;
        out[0] = Math.min(bounds.right - inset, width - inset - density);
        out[1] = Math.max(bounds.top + inset, inset + density);
    }

    /**
     * After the first call fillPaint is set and later calls return at once, so stroke widths and
     * shadows keep the density passed the first time.
     */
    public static void initPaints(float density)
    {
        if (fillPaint != null)
        {
            return;
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0x9914141A);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is never thinner than one pixel, even at a density below 1.
        strokePaint.setStrokeWidth(Math.max(1f, density));
        strokePaint.setColor(0x4DFF00FE);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0xFFE5393B);
        shadowPaint.setShadowLayer(2f * density, 0f, 0.5f * density, 0x40000000);
        capPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        capPaint.setColor(Color.WHITE);
        capPaint.setStrokeCap(Paint.Cap.ROUND);
        capPaint.setStrokeWidth(2.2f * density);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeWidth(3f * density);
        glowPaint.setShadowLayer(2f * density, 0f, 0.5f * density, 0x40000000);
    }

    /**
     * Returns true when an overlay is shown, whether new or already active. Returns false when the
     * activity is finishing or its layout is not ready, and in both false cases it drops the
     * host's map entry.
     */
    public static boolean attach(MainActivity host)
    {
        EditModeController controller = controllersByActivity.get(host);
        if (controller == null)
        {
            controller = new EditModeController(host);
            controllersByActivity.put(host, controller);
        }
        // A second attach while active leaves the existing overlay untouched.
        if (controller.active)
        {
            return true;
        }
        // bail out without touching the layout if the activity is going away
        if (host.isFinishing() || host.isDestroyed())
        {
            controllersByActivity.remove(host);
            return false;
        }
        // A root width of 0 means it has not been laid out yet; the bubble sizing and dock math
        // below need measured sizes.
        View rlRoot = host.findViewById(R.id.rl_root);
        View desktopGrid = host.findViewById(R.id.desktopGrid);
        if (!(rlRoot instanceof RelativeLayout) || desktopGrid == null
                || !(desktopGrid.getParent() instanceof View) || rlRoot.getWidth() <= 0)
        {
            controllersByActivity.remove(host);
            return false;
        }
        EditModeDesktop currentPage = host.getCurrentPageView();
        if (currentPage != null)
        {
            ((HomeScreenView) currentPage).closeOpenUi();
        }
        // From here on, called is the same object as controller.
        EditModeController called = controller;
        ViewGroup overlayRoot = (ViewGroup) rlRoot;
        called.rootLayout = overlayRoot;
        View desktopParent = (View) desktopGrid.getParent();

        called.bottomLayer = host.findViewById(R.id.bottom_layer);
        called.searchButton = host.findViewById(R.id.btn_search);
        called.pageIndicator = host.findViewById(R.id.pageIndicatorView);
        called.active = true;
        // pageFraction starts at 0, so the menu row is fully visible once progress reaches 1.
        called.pageFraction = 0f;

        Drawable scrimBg;
        Bitmap bgBitmap = host.getBlurredWallpaper();
        if (bgBitmap != null && !bgBitmap.isRecycled())
        {
            // wallpaper bitmap under a translucent dark wash
            Resources res = host.getResources();
            Drawable[] layers = {new BitmapDrawable(res, bgBitmap), new ColorDrawable(0x47000000)};
            scrimBg = new LayerDrawable(layers);
            // With a wallpaper bitmap the scrim itself carries the backdrop, so window blur stays
            // off.
            called.blurEnabled = false;
        }
        else
        {
            // no wallpaper bitmap: plain dark wash, plus platform blur on API 34+ if allowed
            scrimBg = new ColorDrawable(0x73000000);
            // The preference counts as on when it has never been set, and all three checks must
            // pass.
            called.blurEnabled = Build.VERSION.SDK_INT >= 34
                    && SettingsUtils.prefs(host).getBoolean("liveBlurEnabled", true)
                    && host.getWindowManager().isCrossWindowBlurEnabled();
        }
        called.scrimView = new View(host);
        called.scrimView.setBackground(scrimBg);
        // Starts transparent; applyProgress then sets its alpha to progress.
        called.scrimView.setAlpha(0f);
        // Inserting at the desktop parent's index puts the scrim beneath the desktop content in
        // drawing order. max(0, …) covers an index of -1, which occurs when that parent is not a
        // direct child of the root.
        int scrimInsertIndex = called.rootLayout.indexOfChild(desktopParent);
        called.rootLayout.addView(called.scrimView, Math.max(0, scrimInsertIndex),
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        called.overlayContainer = new FrameLayout(host);
        // Children are not clipped, so bars that applyProgress translates can draw outside the
        // container's bounds.
        called.overlayContainer.setClipChildren(false);

        /*
         * Top bar: add-widget "+" at the start and Done at the end.
         */
        FrameLayout bar = new FrameLayout(host);
        int edgePadding = called.toPx(20);
        bar.setPadding(edgePadding, 0, edgePadding, 0);

        ImageView plus = new ImageView(host);
        plus.setImageResource(R.drawable.edit_mode_plus);
        plus.setScaleType(ImageView.ScaleType.CENTER);
        plus.setImageTintList(ColorStateList.valueOf(called.textColor));
        plus.setBackground(called.createRippleBackground(called.toPx(20)));
        plus.setContentDescription(host.getString(R.string.add_widgets));
        // Both top-bar buttons share one listener class and are told apart by the byte code passed
        // in.
        plus.setOnClickListener(new OverlayClickListener(called, (byte) 0));
        PathInterpolator enterInterpolator = Interpolators.ENTER;
        plus.setOnTouchListener(new TouchFeedbackListener((byte) 2));
        int plusWidth = called.toPx(64);
        int plusHeight = called.toPx(40);
        bar.addView(plus, new FrameLayout.LayoutParams(plusWidth, plusHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        TextView done = new TextView(host);
        done.setText(R.string.done);
        done.setTextColor(called.accentColor);
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        done.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        done.setGravity(Gravity.CENTER);
        done.setMinWidth(called.toPx(64));
        done.setPadding(called.toPx(18), 0, called.toPx(18), 0);
        done.setBackground(called.createRippleBackground(called.toPx(20)));
        done.setOnClickListener(new OverlayClickListener(called, (byte) 1));
        done.setOnTouchListener(new TouchFeedbackListener((byte) 2));
        int doneHeight = called.toPx(40);
        bar.addView(done, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, doneHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        ViewGroup barRoot = called.rootLayout;
        WindowInsetsCompat barInsets;
        if (barRoot != null)
        {
            barInsets = ViewCompat.getRootWindowInsets(barRoot);
        }
        else
        {
            barInsets = null;
        }
        // Uses the top inset from the root's window insets, or 24dp when no insets are available
        // yet.
        int barTopInset = barInsets != null ? barInsets.getInsets(1).top : called.toPx(24);
        int barHeight = called.toPx(48);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP);
        barParams.topMargin = barTopInset + called.toPx(4);
        // Example at density 2 with a 48px inset: the top margin is 48 + 8 = 56 and the height 96,
        // so topBarBottom = 152.
        called.topBarBottom = barParams.topMargin + barParams.height;
        called.overlayContainer.addView(bar, barParams);
        called.topBar = bar;

        // horizontally scrolling row of menu bubbles
        HorizontalScrollView scroller = new HorizontalScrollView(host);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroller.setClipToPadding(false);
        LinearLayout row = new LinearLayout(host);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        int rowPadding = called.toPx(16);
        row.setPadding(rowPadding, 0, rowPadding, 0);
        ViewGroup containerRef = called.rootLayout;
        int rowMinimumWidth;
        if (containerRef != null)
        {
            // With the row at least as wide as the root, its centered gravity keeps a short row of
            // bubbles in the middle of the screen.
            rowMinimumWidth = containerRef.getWidth();
        }
        else
        {
            rowMinimumWidth = 0;
        }
        row.setMinimumWidth(rowMinimumWidth);

        ArrayList<int[]> items = new ArrayList<>();
        Resources res2 = host.getResources();
        // The loop runs over the title array's length and reads the same index from the icon
        // array, so the two arrays are matched by position.
        int titlesRes = MainActivity.adsRemoved ? R.array.desktop_menu_title_no_ads : R.array.desktop_menu_title_ads;
        int iconsRes = MainActivity.adsRemoved ? R.array.desktop_menu_img_no_ads : R.array.desktop_menu_img_ads;
        // Each kept entry becomes int[]{action, label resource, icon resource}. The finally block
        // recycles both arrays even if reading throws.
        TypedArray titleArray = res2.obtainTypedArray(titlesRes);
        TypedArray iconArray = res2.obtainTypedArray(iconsRes);
        try
        {
            for (int order = 0; order < titleArray.length(); order++)
            {
                // slot 4 is not offered in this menu
                if (order == 4)
                {
                    continue;
                }
                if (order == 0)
                {
                    // slot 0 is replaced by the customize entry, marked with action 100
                    items.add(new int[]{100, R.string.customize, R.drawable.customize_menu_icon});
                }
                else
                {
                    // getResourceId returns 0 for an entry that is not a resource. An icon of 0
                    // leaves that button without an image.
                    items.add(new int[]{order, titleArray.getResourceId(order, 0),
                            iconArray.getResourceId(order, 0)});
                }
            }
        }
        finally
        {
            titleArray.recycle();
            iconArray.recycle();
        }

        // Each item becomes a vertical group: a 64dp circular icon button above a single-line
        // label. The click listener receives the slot number and the button view.
        for (int[] item : items)
        {
            int slot = item[0];
            int labelRes = item[1];
            int iconRes = item[2];
            LinearLayout group = new LinearLayout(host);
            group.setOrientation(LinearLayout.VERTICAL);
            group.setGravity(Gravity.CENTER_HORIZONTAL);
            group.setMinimumWidth(called.toPx(86));
            group.setPadding(called.toPx(4), 0, called.toPx(4), 0);

            ImageView button = new ImageView(host);
            if (iconRes != 0)
            {
                button.setImageResource(iconRes);
            }
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int tilePadding = called.toPx(17);
            button.setPadding(tilePadding, tilePadding, tilePadding, tilePadding);
            // frosted circle with an outline and a ripple
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(called.frostColor);
            // The outline is at least one pixel wide.
            circle.setStroke(Math.max(1, called.toPx(1)), called.rimColor);
            GradientDrawable ripple = new GradientDrawable();
            ripple.setShape(GradientDrawable.OVAL);
            ripple.setColor(Color.WHITE);
            // The white oval mask keeps the touch ripple inside the circle.
            button.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40FF00FE), circle, ripple));
            int buttonWidth = called.toPx(64);
            int buttonHeight = called.toPx(64);
            group.addView(button, new LinearLayout.LayoutParams(buttonWidth, buttonHeight));

            TextView label = new TextView(host);
            label.setText(labelRes);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setShadowLayer(called.toPx(3), 0, called.toPx(1), 0x99000000);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = called.toPx(8);
            group.addView(label, labelParams);
            // The group is the clickable element, so it takes the label text as its content
            // description.
            group.setContentDescription(host.getString(labelRes));
            group.setOnClickListener(new MenuItemClickListener(called, slot, button));
            group.setOnTouchListener(new TouchFeedbackListener((byte) 2));
            row.addView(group);
        }

        // Equal-width columns when each gets at least 72dp; labels may wrap
        // to two lines.
        final int bubbleCount = row.getChildCount();
        if (bubbleCount != 0)
        {
            ViewGroup root = called.rootLayout;
            // Falls back to the display width when the root reports no width.
            int available = root != null && root.getWidth() > 0 ? root.getWidth()
                    : host.getResources().getDisplayMetrics().widthPixels;
            int bubbleWidth = (available - row.getPaddingLeft() - row.getPaddingRight()) / bubbleCount;
            boolean equalColumns = bubbleWidth >= called.toPx(72);
            for (int bubble = 0; bubble < bubbleCount; bubble++)
            {
                View child = row.getChildAt(bubble);
                if (equalColumns)
                {
                    // Clears the 86dp minimum so that the fixed column width applies.
                    child.setMinimumWidth(0);
                    child.setLayoutParams(new LinearLayout.LayoutParams(bubbleWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (!(child instanceof ViewGroup))
                {
                    continue;
                }
                ViewGroup bubbleGroup = (ViewGroup) child;
                for (int labelIndex = 0; labelIndex < bubbleGroup.getChildCount(); labelIndex++)
                {
                    View labelChild = bubbleGroup.getChildAt(labelIndex);
                    if (labelChild instanceof TextView)
                    {
                        TextView bubbleLabel = (TextView) labelChild;
                        // These label settings run for every bubble in either branch: up to two
                        // lines at 12sp with slightly tightened line spacing.
                        bubbleLabel.setSingleLine(false);
                        bubbleLabel.setMaxLines(2);
                        bubbleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        bubbleLabel.setLineSpacing(0, 0.95f);
                        bubbleLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                        ViewGroup.LayoutParams labelParams = bubbleLabel.getLayoutParams();
                        // Labels fill the group only in equal columns, where the group has a fixed
                        // width to fill.
                        if (labelParams != null && equalColumns)
                        {
                            labelParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            bubbleLabel.setLayoutParams(labelParams);
                        }
                    }
                }
            }
        }
        scroller.addView(row, new FrameLayout.LayoutParams(
                HorizontalScrollView.LayoutParams.WRAP_CONTENT, HorizontalScrollView.LayoutParams.WRAP_CONTENT));
        // sit over the dock, which fades out while the menu shows (applyProgress), or above the
        // bottom inset when there is no dock
        int menuTrailing = -called.toPx(6);
        View dock = host.findViewById(R.id.home_dock);
        int menuBase;
        if (overlayRoot == null)
        {
            menuBase = called.toPx(24);
        }
        else if (dock != null && dock.getHeight() > 0)
        {
            // Both locations are window coordinates, so their difference gives positions relative
            // to the root.
            int[] rootLocation = new int[2];
            int[] dockLocation = new int[2];
            overlayRoot.getLocationInWindow(rootLocation);
            dock.getLocationInWindow(dockLocation);
            // Example: root height 2000, dock from 1800 to 1980, gap 20. At density 2 menuTrailing
            // is −12, so menuBase = 32.
            int dockTopInRoot = dockLocation[1] - rootLocation[1];
            int dockBottomInRoot = dockTopInRoot + dock.getHeight();
            // the bottom margin is measured up from the root's bottom edge
            int bottomGap = overlayRoot.getHeight() - dockBottomInRoot;
            // menuTrailing is negative, so this puts the menu 6dp above the dock's bottom edge. The
            // result is clamped at 0 when the dock reaches below the root's bottom.
            menuBase = Math.max(0, bottomGap - menuTrailing);
        }
        else
        {
            // Without a measured dock, the menu sits 20dp above the bottom system inset, or 20dp
            // above the root's bottom when no insets exist.
            WindowInsetsCompat bottomInsets = ViewCompat.getRootWindowInsets(overlayRoot);
            menuBase = bottomInsets != null
                    ? bottomInsets.getInsets(2).bottom : 0;
            menuBase += called.toPx(20);
        }
        FrameLayout.LayoutParams scrollerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // menuBase is reused below, so the bottom bar stays tied to the menu's position.
        scrollerParams.bottomMargin = menuBase;
        called.overlayContainer.addView(scroller, scrollerParams);
        called.menuScroller = scroller;

        EditBottomBar bottomChrome = new EditBottomBar(called, host);
        int bottomChromeHeight = called.toPx(28);
        FrameLayout.LayoutParams bottomChromeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, bottomChromeHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The bottom bar sits 104dp above the menu's bottom margin. At density 2 with menuBase 32,
        // its margin is 28 + 180 + 32 = 240.
        int bottomChromeBase = called.toPx(90) + menuBase;
        bottomChromeParams.bottomMargin = called.toPx(14) + bottomChromeBase;
        called.overlayContainer.addView(bottomChrome, bottomChromeParams);
        called.bottomBar = bottomChrome;

        // The index is read after the scrim was inserted, so +1 places the container directly
        // above the desktop parent.
        overlayRoot.addView(called.overlayContainer, overlayRoot.indexOfChild(desktopParent) + 1,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // shift the pager so the first visible row of the page sits just
        // below the top bar, by at most 40dp
        CustomViewPager pager = host.pager;
        called.viewPager = pager;
        View pagerRoot = called.rootLayout;
        float pageOffsetPx = 0f;
        // Without a pager or a page view the offset stays 0 and the pager does not move.
        if (pagerRoot != null && pager != null && currentPage instanceof View)
        {
            int[] rootLocation = new int[2];
            int[] pageLocation = new int[2];
            pagerRoot.getLocationInWindow(rootLocation);
            View pageView = (View) currentPage;
            pageView.getLocationInWindow(pageLocation);
            // MAX_VALUE marks that no visible, laid-out child was found yet.
            int firstRowTop = Integer.MAX_VALUE;
            if (currentPage instanceof ViewGroup)
            {
                ViewGroup pageViewRoot = (ViewGroup) currentPage;
                for (int child = 0; child < pageViewRoot.getChildCount(); child++)
                {
                    View widget = pageViewRoot.getChildAt(child);
                    // Only visible children with a non-zero size count, so hidden or unmeasured
                    // widgets do not pull the top upward.
                    if (widget.getVisibility() == View.VISIBLE && widget.getWidth() > 0 && widget.getHeight() > 0)
                    {
                        firstRowTop = Math.min(firstRowTop, widget.getTop());
                    }
                }
            }
            if (firstRowTop == Integer.MAX_VALUE)
            {
                // Falls back to the page's top padding when it has no qualifying child.
                firstRowTop = pageView.getPaddingTop();
            }
            int firstRowTopInRoot = pageLocation[1] - rootLocation[1] + firstRowTop;
            int targetGap = called.toPx(11) + called.topBarBottom;
            int shift = targetGap - firstRowTopInRoot;
            // The offset is clamped to the range 0..40dp, so the pager only ever moves down.
            // Example at density 2: topBarBottom 152 gives a target of 174. A first row at 150
            // shifts by 24px, while a first row at 60 would shift by 114, which is capped at 80.
            pageOffsetPx = Math.max(0, Math.min(shift, called.toPx(40)));
        }
        called.pagerOffset = pageOffsetPx;

        // reset removes this listener from the same root's view tree observer.
        called.preDrawListener = new OverlayPreDrawListener(called, (byte) 0);
        called.rootLayout.getViewTreeObserver().addOnPreDrawListener(called.preDrawListener);
        // Lifecycle callbacks are registered at most once per controller and stay until reset
        // unregisters them.
        if (called.lifecycleCallbacks == null)
        {
            called.lifecycleCallbacks = new OverlayLifecycleCallbacks(called);
            host.getApplication().registerActivityLifecycleCallbacks(called.lifecycleCallbacks);
        }
        // Applies the current progress at once, so the new views start from it before the 300ms
        // enter animation and the bounce begin.
        called.applyProgress();
        called.animateProgress(1f, 300);
        called.animateBounce(1f);
        return true;
    }

    /**
     * Whether an overlay is currently shown for this context's activity.
     */
    public static boolean isActive(Context context)
    {
        EditModeController controller = findFor(context);
        return controller != null && controller.active;
    }

    /** Menus are blocked while the overlay of this context's activity is animating in or out. */
    public static boolean isMenuBlocked(Context context)
    {
        EditModeController controller = findFor(context);
        // isRunning covers both the enter and the exit animation, because both use
        // progressAnimator.
        return controller != null && controller.progressAnimator != null && controller.progressAnimator.isRunning();
    }

    /**
     * The controller registered for {@code context}'s activity, or null.
     * Does not create one.
     */
    public static EditModeController findFor(Context context)
    {
        Activity activity = null;
        // Walks the ContextWrapper chain until it reaches an Activity. A context chain with no
        // Activity in it yields null.
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity == null)
        {
            return null;
        }
        return controllersByActivity.get(activity);
    }

    /**
     * Animates {@link #pageFraction} to 1 or 0; the menu row and bottom bar
     * fade out as it rises.
     */
    public static void animateTo(MainActivity activity, boolean opaque)
    {
        EditModeController controller = findFor(activity);
        if (controller == null || !controller.active)
        {
            return;
        }
        float target = opaque ? 1f : 0f;
        // Any earlier fraction animator is cancelled first, so two animators never write
        // pageFraction at once.
        if (controller.fractionAnimator != null)
        {
            controller.fractionAnimator.cancel();
        }
        // Any pending overlay is dismissed whenever the fraction starts to change.
        controller.fadeOutPending();
        // Starts from the current fraction, so a reversal midway continues from where the previous
        // animation stopped.
        ValueAnimator animator = ValueAnimator.ofFloat(controller.pageFraction, target);
        animator.setDuration(250);
        animator.setInterpolator(Interpolators.STANDARD);
        animator.addUpdateListener(new OverlayUpdateListener(controller, (byte) 2));
        controller.fractionAnimator = animator;
        animator.start();
    }

    /**
     * Removes a view from its parent, if it has one.
     */
    public static void detachView(View view)
    {
        if (view != null && view.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Animates {@link #progress} toward {@code target}.
     */
    public final void animateProgress(float target, long duration)
    {
        if (progressAnimator != null)
        {
            progressAnimator.cancel();
        }
        // Starts from the current progress, so hiding during the enter animation reverses smoothly
        // rather than jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        // Uses ENTER on the way in and EXIT when the target is 0.
        animator.setInterpolator(target > 0f ? Interpolators.ENTER : Interpolators.EXIT);
        animator.addUpdateListener(new OverlayUpdateListener(this, (byte) 0));
        // The end listener receives the target, so it can tell an enter apart from an exit.
        animator.addListener(new EndActionListener(this, target));
        progressAnimator = animator;
        animator.start();
    }

    /**
     * Animates {@link #bounceProgress}; on enter it overshoots before settling.
     */
    public final void animateBounce(float target)
    {
        // Cancelling first keeps a single animator writing bounceProgress.
        if (bounceAnimator != null)
        {
            bounceAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(bounceProgress, target);
        if (target > 0f)
        {
            // short delay, then an overshoot past the resting value
            animator.setStartDelay(100);
            animator.setDuration(300);
            // Tension 2.2 runs the value past the target before it settles back on it.
            animator.setInterpolator(new OvershootInterpolator(2.2f));
        }
        else
        {
            animator.setDuration(150);
            animator.setInterpolator(Interpolators.EXIT);
        }
        animator.addUpdateListener(new OverlayUpdateListener(this, (byte) 1));
        bounceAnimator = animator;
        animator.start();
    }

    /**
     * Applies {@link #progress} and {@link #pageFraction} to every overlay
     * element and to the desktop views behind it.
     */
    public final void applyProgress()
    {
        if (scrimView != null)
        {
            scrimView.setAlpha(progress);
        }
        if (topBar != null)
        {
            topBar.setAlpha(progress);
            // The bar slides down from 28dp above its resting place; progress 0.5 gives −14dp.
            topBar.setTranslationY((progress - 1f) * toPx(28));
        }
        // the menu fades out as pageFraction rises
        float menuAlpha = progress * (1f - pageFraction);
        if (menuScroller != null)
        {
            menuScroller.setAlpha(menuAlpha);
            menuScroller.setTranslationY((1f - menuAlpha) * toPx(36));
            // Below 0.01 the scroller becomes INVISIBLE, so it stops taking touches but keeps its
            // layout space.
            menuScroller.setVisibility(menuAlpha > 0.01f ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomBar != null)
        {
            bottomBar.setAlpha(menuAlpha);
            // The offset uses progress only, so pageFraction fades the bottom bar without moving
            // it.
            bottomBar.setTranslationY((1f - progress) * toPx(24));
        }
        if (bottomLayer != null)
        {
            // The dock layer fades in as the menu fades out; the two alphas always add up to 1.
            bottomLayer.setAlpha(1f - menuAlpha);
        }
        if (viewPager != null)
        {
            // The pager moves down in step with progress, reaching pagerOffset at 1.
            viewPager.setTranslationY(pagerOffset * progress);
        }
        // search button / page indicator fade out as the overlay comes in
        syncAlpha(searchButton);
        syncAlpha(pageIndicator);
        if (blurEnabled)
        {
            // Radius runs from 0 to 60 pixels; progress 0.5 gives 30.
            setBlurRadius(Math.round(progress * 60));
        }
    }

    /**
     * Fades out and releases the pending overlay, if any.
     */
    public final void fadeOutPending()
    {
        View pending = pendingOverlay;
        // The field is cleared before animating, so a repeated call does nothing to the same view.
        pendingOverlay = null;
        if (pending != null)
        {
            // The view stops taking clicks for the whole 150ms fade.
            pending.setClickable(false);
            pending.animate().alpha(0f).setDuration(150L).withEndAction(new ViewEndAction(pending, (byte) 1)).start();
        }
    }

    public final int toPx(float dp)
    {
        // Rounds to the nearest pixel: 1dp at density 1.5 gives 2, and 11dp at 2.625 gives 29.
        return Math.round(dp * density);
    }

    /**
     * Closes the overlay, animated or at once.
     */
    public final void hide(boolean animated)
    {
        if (!active)
        {
            return;
        }
        // The flag is cleared first so that reset, which refuses to run while active, can run.
        active = false;
        fadeOutPending();
        if (fractionAnimator != null)
        {
            fractionAnimator.cancel();
        }
        if (!animated)
        {
            // The immediate path cancels both animators before zeroing, so no pending frame writes
            // the old values back.
            if (progressAnimator != null)
            {
                progressAnimator.cancel();
            }
            if (bounceAnimator != null)
            {
                bounceAnimator.cancel();
            }
            progress = 0f;
            bounceProgress = 0f;
            reset();
            return;
        }
        // The animated path reverses the bounce over 150ms and progress over 250ms instead of
        // resetting here.
        animateBounce(0f);
        animateProgress(0f, 250);
    }

    /**
     * Sets a visible view's alpha to {@code 1 - progress}, only when it
     * differs.
     */
    public final void syncAlpha(View view)
    {
        if (view == null || view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        float target = 1f - progress;
        // Skips setAlpha when the value already matches. A progress above 1 would give a negative
        // target, which is clamped to 0.
        if (view.getAlpha() != target)
        {
            view.setAlpha(Math.max(0f, target));
        }
    }

    /**
     * A rounded-rect frost fill with a rim at least one pixel wide. The white mask has the same
     * radius, so the ripple stays inside those corners.
     */
    public final RippleDrawable createRippleBackground(int radiusPx)
    {
        GradientDrawable content = new GradientDrawable();
        content.setColor(frostColor);
        content.setStroke(Math.max(1, toPx(1f)), rimColor);
        content.setCornerRadius(radiusPx);

        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setCornerRadius(radiusPx);

        ColorStateList ripple = ColorStateList.valueOf(0x40FF00FE);
        return new RippleDrawable(ripple, content, mask);
    }

    public final void setBlurRadius(int radius)
    {
        // Applies only on API 34+ and when attach enabled blur. A destroyed activity or a missing
        // window is skipped.
        if (Build.VERSION.SDK_INT >= 34 && blurEnabled)
        {
            Activity target = activity;
            if (!target.isDestroyed() && target.getWindow() != null)
            {
                target.getWindow().setBackgroundBlurRadius(radius);
            }
        }
    }

    /**
     * Undoes everything attach() set up, once the overlay is no longer
     * active: listeners removed, views detached, desktop views restored and
     * the controller unregistered.
     */
    public final void reset()
    {
        // Does nothing while active; hide clears the flag before calling it.
        if (active)
        {
            return;
        }
        // The listener is removed while rootLayout is still set, because the observer is reached
        // through it.
        if (rootLayout != null && preDrawListener != null)
        {
            rootLayout.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = null;
        MainActivity target = activity;
        if (lifecycleCallbacks != null)
        {
            target.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        // Both views leave the root and their fields are nulled, so applyProgress no longer
        // touches them.
        detachView(scrimView);
        detachView(overlayContainer);
        scrimView = null;
        overlayContainer = null;
        topBar = null;
        menuScroller = null;
        bottomBar = null;
        pendingOverlay = null;
        // Animation values go back to 0, and the map entry is removed at the end, so the next
        // attach builds a new controller.
        pageFraction = 0f;
        progress = 0f;
        bounceProgress = 0f;
        // The desktop views get full alpha and no translation, whatever progress they were left
        // at.
        if (bottomLayer != null)
        {
            bottomLayer.setAlpha(1f);
        }
        if (viewPager != null)
        {
            viewPager.setTranslationY(0f);
        }
        viewPager = null;
        if (searchButton != null)
        {
            searchButton.setAlpha(1f);
        }
        if (pageIndicator != null)
        {
            pageIndicator.setAlpha(1f);
        }
        // blurEnabled is not cleared, so this call still reaches the window and removes any blur
        // applied during the overlay.
        setBlurRadius(0);
        // Each home screen view is invalidated so it redraws once the overlay is gone.
        for (Object homeScreenView : target.getHomeScreenViews())
        {
            ((EditModeDesktop) homeScreenView).invalidate();
        }
        controllersByActivity.remove(target);
    }
}
