/*
 * Shows a folder's items as a rounded card on a full-screen backdrop (a blurred wallpaper, the
 * activity's live blur or a dark tint) and animates the card between the folder's home-screen icon
 * and its full size. The constructor builds the backdrop and card; setItems sizes the card, binds
 * tiles through rebuildGrid and starts icon loading; openFrom and dismiss drive animateBounds,
 * whose animator calls applyProgress each frame. Touches pass through dispatchTouchEvent and
 * onInterceptTouchEvent, and onTouchEvent runs a drag once a long press has set draggedItem,
 * handing the drag to the host when it leaves the card. The closing flag, blurApplied and the two
 * animator fields are shared by dismiss, detachFolder, cancelAnimations and onDetachedFromWindow.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeFolderGrid;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

public final class FolderWindow extends FrameLayout {

    public final HomeScreenView homeScreen;
    public final FolderHost host;
    public final Activity activity;
    public final String title;
    public final int columns;
    public final CellSize baseCellSize;
    public CellSize cellSize;
    public final float density;
    public final int touchSlop;

    /**
     * Set only when the constructor took over the activity's live blur; applyBlurAlpha and
     * onDetachedFromWindow do nothing while it is false.
     */
    public boolean blurApplied;
    public final View window;
    public final View card;
    public final TextView titleView;
    public final HomeFolderGrid grid;
    public final View scrollView;
    public final ArrayList<HomeItem> items = new ArrayList<>();

    /**
     * Start value for the backdrop fade-out in dismiss and in drag-out; 255 is fully opaque.
     */
    public int windowAlpha = 255;
    /**
     * Once true, dismiss returns at once and dispatchTouchEvent refuses new gestures; dismiss,
     * detachFolder and a drop onto the home screen set it.
     */
    public boolean closing;
    public long closeStartTime;

    /**
     * While non-null, onInterceptTouchEvent takes every touch from the tiles so onTouchEvent can
     * run the drag.
     */
    public HomeItem draggedItem;
    public FolderTileView draggedView;

    public ValueAnimator alphaAnimator;
    /**
     * True while openFrom has hidden the host's folder icon; unhideSource shows it again exactly
     * once.
     */
    public boolean sourceHidden;
    public final FolderAction cancelRunnable = new FolderAction(this, (byte) 1);

    /**
     * 1 means the card sits at its laid-out size and place, 0 means it is shrunk onto the icon
     * rectangle in bounds.
     */
    public float progress = 1f;

    /**
     * Icon rectangle in this view's coordinates that progress 0 maps the card onto; animateBounds
     * sets it.
     */
    public final RectF bounds = new RectF();

    public ValueAnimator boundsAnimator;
    /**
     * Becomes true when every item has an icon; pendingRunnable, if set, runs at that point in
     * setItems.
     */
    public boolean itemsReady;
    public SwitchRunnable pendingRunnable;
    public boolean hintShown;
    /**
     * True only after the finger has moved past touch slop and a drag preview exists.
     */
    public boolean dragging;
    public DragPreview dragSession;
    // Holds the item a long press picked up until the drag starts (LongClickDispatcher).
    public final DragPreview dragHandler = new DragPreview(this);
    /**
     * Set once the finger leaves the card during a drag; from then on moves go to host.dragOver
     * and a drop is offered to host.dropOnHome.
     */
    public boolean outsideDrag;
    /**
     * Decided on each ACTION_DOWN by host.consumeTouch; while true the whole gesture is swallowed
     * up to UP or CANCEL.
     */
    public boolean touchConsumed;
    /**
     * Origin of the touch-slop test; recorded on ACTION_DOWN in onInterceptTouchEvent.
     */
    public float downX, downY;

    public FolderWindow(HomeScreenView homeScreen, FolderHost host,
                        Activity activity, String title) {
        super(homeScreen.getContext());
        this.homeScreen = homeScreen;
        this.host = host;
        this.activity = activity;
        this.title = title;

        // cellSize starts equal to the host's size; setItems may replace it with a narrower one.
        baseCellSize = host.getCellSize();
        cellSize = baseCellSize;
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        boolean isMain = activity instanceof MainActivity;
        Bitmap blurredBitmap = null;
        if (isMain) {
            blurredBitmap = ((MainActivity) activity).getBlurredWallpaper();
        }

        ArrayList<Drawable> layers = new ArrayList<Drawable>();

        // Preferred backdrop: the activity's ready blurred wallpaper with a translucent black
        // layer drawn over it.
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            layers.add(new BitmapDrawable(getResources(), blurredBitmap));
            layers.add(new ColorDrawable(0x4D000000));
        } else {
            boolean shown = false;
            if (isMain) {
                MainActivity ma = (MainActivity) activity;
                // Live blur is taken over only when no panel is open or being dragged
                if (!ma.blurActive &&
                    !(ma.dragOffsetY > 0) && !(ma.dragOffsetX > 0) &&
                    (ma.topPanel == null || ma.topPanel.getVisibility() != View.VISIBLE) &&
                    (ma.bottomPanel == null || ma.bottomPanel.getVisibility() != View.VISIBLE) &&
                    (!SettingsUtils.isStaticBlurForced(ma.mainActivity) && !SettingsUtils.prefs(ma.mainActivity).getBoolean("staticBlurEnabled", true)
                        || ma.isBlurSupported())) {
                    // Claiming blurActive makes this window the owner of the activity's blur;
                    // applyBlurAlpha drives it and onDetachedFromWindow releases it.
                    ma.blurActive = true;
                    blurApplied = true;
                    // With live blur only a light tint is needed over the blurred activity;
                    // otherwise a near-opaque dark fill stands in.
                    boolean useLiveBlur = SettingsUtils.prefs(activity).getBoolean("liveBlurEnabled", true);
                    layers.add(new ColorDrawable(useLiveBlur ? 0x4D000000 : 0xE6101012));
                    shown = true;
                }
            }
            // Fallback when live blur was not taken: a dark fill if static blur is off, else a
            // wallpaper blurred at screen size, with the dark fill alone if that returns null.
            if (!shown) {
                if (!SettingsUtils.isStaticBlurForced(activity) && !SettingsUtils.prefs(activity).getBoolean("staticBlurEnabled", true)) {
                    layers.add(new ColorDrawable(0xE6101012));
                } else {
                    Bitmap fallback = Prefs.blurWallpaper(activity, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                    if (fallback != null) layers.add(new BitmapDrawable(getResources(), fallback));
                    layers.add(new ColorDrawable(fallback != null ? 0x80000000 : 0xE6101012));
                }
            }
        }
        // Later layers draw over earlier ones, so each tint sits above the bitmap it darkens.
        setBackground(new LayerDrawable(layers.toArray(new Drawable[0])));

        setClickable(true);
        setFocusable(true);
        // A clickable backdrop keeps taps outside the card from reaching the home screen beneath
        // and sends them to this listener instead.
        setOnClickListener(new FolderClickListener(this, (byte) 1));

        // Inflated without attaching so the window takes this FrameLayout's layout params, then
        // added explicitly.
        window = LayoutInflater.from(getContext()).inflate(R.layout.home_folder_window, this, false);
        addView(window);

        // Clipping is off on both levels because applyProgress scales and translates the window
        // past its laid-out bounds.
        setClipChildren(false);
        ((ViewGroup) window).setClipChildren(false);

        card = window.findViewById(R.id.folder_card);
        titleView = window.findViewById(R.id.folder_title);
        grid = window.findViewById(R.id.folder_grid);
        scrollView = window.findViewById(R.id.folder_scroll);
        titleView.setText(title);
        window.findViewById(R.id.folder_add).setOnClickListener(new ClickHandler(activity, title, (byte) 8)); // addAppButtonListener

        GradientDrawable card_bg = new GradientDrawable();
        ThemeColors2 colors = ThemeColors2.cachedTheme;
        TileShape shape = MetadataParser.getShape(getContext());
        // The shape's own colours tint the card only for a custom shape that is not valid, and
        // then bgPresent also requires it not to be moving; other non-default shapes get a dark
        // translucent card, default ones a light one.
        boolean bgPresent = !shape.isDefault() && (!shape.isMoving() || shape.isValid);
        if (bgPresent && shape.isCustom() && !shape.isValid) {
            card_bg.setColor(ThemeColors2.withAlpha(ThemeColors2.blend(ThemeColors.primaryColor(shape), ThemeColors.secondaryColor(shape)), 140));
        } else {
            card_bg.setColor(bgPresent ? 0x8C1C1C1E : 0x66E8E8E8);
        }
        // 36 dp corner radius converted to pixels.
        card_bg.setCornerRadius(Math.round(36 * density));
        card.setBackground(card_bg);

        // Index 0 of the grid size is the column count, clamped to at least 1 so later divisions
        // by columns cannot fail.
        columns = Math.max(1, ColorUtils.getGridSize(getContext(), 2)[0]);
        grid.setColumns(columns);
        grid.cellWidth = baseCellSize.width;
        grid.cellHeight = baseCellSize.height;
        // 12 dp gap between cells, never negative.
        grid.gap = Math.max(0, Math.round(12 * density));
        grid.requestLayout();
    }

    private static final float BOUNDS_ANIM_DURATION = 520f;

    /**
     * Places the card at progress from over bounds right away, then animates progress to to over
     * 520 ms. Listeners of a previous animator are removed before it is cancelled, so its end
     * callback does not fire and the new onEnd replaces it. The outline clip keeps tiles inside
     * the card while it shrinks.
     */
    public final void animateBounds(RectF target, float from, float to,
                                    TimeInterpolator interp, Runnable onEnd) {
        bounds.set(target);
        if (boundsAnimator != null) {
            boundsAnimator.removeAllListeners();
            boundsAnimator.cancel();
        }
        card.setOutlineProvider(new FolderOutlineProvider(this, (byte) 0));
        card.setClipToOutline(true);
        applyProgress(from);

        boundsAnimator = ValueAnimator.ofFloat(from, to);
        boundsAnimator.setDuration((long) BOUNDS_ANIM_DURATION);
        boundsAnimator.setInterpolator(interp);
        boundsAnimator.addUpdateListener(new BoundsUpdateListener(this, (byte) 3));
        boundsAnimator.addListener(new BoundsAnimatorListener(this, to, onEnd));
        boundsAnimator.start();
    }

    /**
     * Visible card height for a given progress: the icon height in unscaled card units at p 0, the
     * full card height at p 1, clamped to between 1 and the card height. Example: bounds height
     * 200, windowScale 0.5, card 1000 high, p 0.5 gives 400 + 0.5 × 600 = 700.
     */
    public final float computeClipHeight(float p, float windowScale) {
        float cardHeight = card.getHeight();
        float targetCardH = bounds.height() / windowScale;
        return Math.max(1f, Math.min(cardHeight, targetCardH + p * (cardHeight - targetCardH)));
    }

    /**
     * Positions the window for progress p. The pivot is the card's top-left corner, so scaling
     * leaves that corner fixed, and the translation then moves the scaled card's centre to a point
     * interpolated between the icon centre (p 0) and the card's laid-out centre (p 1). Vertical
     * centring uses the clipped height so the visible part is centred. Before layout (width 0)
     * only progress is stored.
     */
    public final void applyProgress(float p) {
        this.progress = p;
        float cardW = card.getWidth();
        float cardH = card.getHeight();
        if (cardW <= 0) return;

        float targetScale = bounds.width() / card.getWidth();
        float scale = StringUtil.lerp(1f, targetScale, p, targetScale);

        float clipHeightPx = computeClipHeight(p, scale);

        float oLeft = card.getLeft();
        float oTop = card.getTop();
        window.setPivotX(oLeft);
        window.setPivotY(oTop);
        window.setScaleX(scale);
        window.setScaleY(scale);

        float ofmLeft = oLeft + window.getLeft();
        float ofmTop = oTop + window.getTop();
        float ofmCenterX = ofmLeft + cardW / 2f;
        float ofmCenterY = ofmTop + cardH / 2f;

        float targetCenterX = bounds.centerX();
        float targetCenterY = bounds.centerY();
        float centerX = targetCenterX + p * (ofmCenterX - targetCenterX);
        float centerY = targetCenterY + p * (ofmCenterY - targetCenterY);

        window.setTranslationX(centerX - cardW * scale / 2f - ofmLeft);
        window.setTranslationY(centerY - clipHeightPx * scale / 2f - ofmTop);

        // The outline depends on progress, so it must be recomputed every frame.
        card.invalidateOutline();

        float cpx = window.getPivotX();
        float cpy = window.getPivotY();
        float ctx = window.getTranslationX();
        float cty = window.getTranslationY();

        // Title and add button keep their on-screen size while the window scales
        View[] elements = {
            titleView,
            window.findViewById(R.id.folder_add)
        };
        for (View el : elements) {
            if (el == null) continue;
            el.setPivotX(0f);
            el.setPivotY(0f);
            el.setScaleX(1f / scale);
            el.setScaleY(1f / scale);
            // With pivot 0, scale 1/scale and this translation, each element lands exactly where
            // it would sit if the window were neither scaled nor translated.
            float compensation = (1f - scale) / scale;
            el.setTranslationX((el.getLeft() - cpx) * compensation - ctx / scale);
            el.setTranslationY((el.getTop() - cpy) * compensation - cty / scale);
            // Closing fades the elements out early: alpha is (progress − 0.55) / 0.45, so 0.775
            // gives 0.5. Opening uses (progress − 0.2) / 0.5, so 0.45 gives 0.5 and full opacity
            // is reached at 0.7.
            float fadeProgress = closing
                    ? Math.max(0f, Math.min(1f, (progress - 0.55f) / 0.45f))
                    : Math.max(0f, Math.min(1f, (progress - 0.2f) / 0.5f));
            el.setAlpha(fadeProgress);
        }
    }

    /**
     * Reuses tile views by index, trims extras from the end and creates missing ones with click
     * and long-click listeners. Every tile is rebound with the current cellSize, so a size change
     * from setItems reaches old tiles too. All grid children are expected to be FolderTileView.
     */
    public final void rebuildGrid() {
        while (grid.getChildCount() > items.size()) {
            grid.removeViewAt(grid.getChildCount() - 1);
        }

        for (int i = 0; i < items.size(); i++) {
            FolderTileView view;
            if (i < grid.getChildCount()) {
                view = (FolderTileView) grid.getChildAt(i);
            } else {
                view = new FolderTileView(getContext());
                view.setOnClickListener(new FolderClickListener(this, (byte) 0));
                view.setOnLongClickListener(new LongClickDispatcher(this, (byte) 2));
                grid.addView(view);
            }
            view.bind(items.get(i), cellSize, host.getIconStyle());
        }
    }

    /**
     * Drops the preview and shows the hidden tile again; draggedView is read before it is cleared.
     */
    public final void resetDrag() {
        if (dragSession != null) {
            dragSession.remove();
            dragSession = null;
        }
        if (draggedView != null) draggedView.setVisibility(View.VISIBLE);
        draggedItem = null;
        draggedView = null;
        dragging = false;
    }

    /**
     * Runs once per window because of the closing flag. When the icon rectangle is usable and the
     * card is laid out, the card shrinks from the current progress to 0, so an interrupted opening
     * reverses smoothly. Otherwise the title, add button and window fade out and the window
     * shrinks to 92%.
     */
    public final void dismiss() {
        if (closing) return;
        closing = true;
        closeStartTime = SystemClock.uptimeMillis();
        resetDrag();
        cancelAnimations();

        View addBtn = window.findViewById(R.id.folder_add);
        RectF target = toLocalRect(host.getIconRect(title));

        boolean animateContents = target == null || card.getWidth() == 0;
        if (animateContents) {
            View[] elements = {titleView, addBtn};
            for (final View element : elements) {
                element.animate()
                    .alpha(0f)
                    .setStartDelay(0)
                    .setDuration(240L)
                    .setInterpolator(Interpolators.EXIT)
                    .start();
            }
        }

        Drawable bg = card.getBackground();
        // The card background may have been faded elsewhere; it is restored so the shrinking card
        // stays visible.
        if (bg != null) bg.setAlpha(255);

        if (target != null && card.getWidth() > 0) {
            animateBounds(target, progress, 0f, ViewAnimations.springMedium, new FolderAction(this, (byte) 2));
        } else {
            window.animate()
                .alpha(0f)
                .scaleX(0.92f)
                .scaleY(0.92f)
                .setDuration(150L)
                .setInterpolator(Interpolators.EXIT)
                .start();
        }

        // The backdrop fade waits 330 ms and lasts 350 ms, ending around 680 ms, after the 520 ms
        // card animation; its end action runs then.
        animateAlpha(windowAlpha, 0,
            330L,
            350L,
            new FolderAction(this, (byte) 3));
    }

    /**
     * Replaces any running backdrop fade. Without a background, onEnd runs at once. The start
     * alpha is applied immediately, before the start delay, and the blur is synced to it.
     */
    public final void animateAlpha(int from, int to,
                                   long delay, long duration, final FolderAction onEnd) {
        final Drawable bg = getBackground();
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
        }
        if (bg == null) {
            if (onEnd != null) onEnd.run();
            return;
        }
        bg.setAlpha(from);
        applyBlurAlpha(from);
        alphaAnimator = ValueAnimator.ofInt(from, to);
        alphaAnimator.setStartDelay(delay);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(Interpolators.STANDARD);
        alphaAnimator.addUpdateListener(new BlurUpdateListener(this, bg, (byte) 1));
        if (onEnd != null) alphaAnimator.addListener(new AnimatorEndListener(onEnd, (byte) 6));
        alphaAnimator.start();
    }

    /**
     * Maps backdrop alpha to blur strength and hides the activity's layers to match. For example,
     * 255 gives blur 1 and layer alpha 0, 0 gives blur 0 and layer alpha 1, and 128 gives about
     * 0.5 each. blurApplied is only set for a MainActivity, so the cast matches.
     */
    public final void applyBlurAlpha(int alpha) {
        if (!blurApplied) return;
        MainActivity ma = (MainActivity) activity;
        float blurAmount = alpha / 255f;
        if (!ma.blurActive) return;
        if (ma.isDestroyed()) return;
        ma.applyWallpaperBlur(blurAmount);
        float layerAlpha = 1f - Math.max(0f, Math.min(1f, blurAmount));
        View[] layers = {ma.contentLayout, ma.bottomLayer, ma.overlayView};
        for (View layer : layers) {
            if (layer != null) layer.setAlpha(layerAlpha);
        }
    }

    /**
     * Stops the bounds animator, view animations and queued callbacks. alphaAnimator is left
     * running, so dismiss and drag-out can start the backdrop fade right after this; detachFolder
     * cancels it separately.
     */
    public final void cancelAnimations() {
        ViewAnimations.resetChildren(grid);
        pendingRunnable = null;
        removeCallbacks(cancelRunnable);
        window.animate().cancel();
        titleView.animate().cancel();
        window.findViewById(R.id.folder_add).animate().cancel();
        if (boundsAnimator != null) {
            boundsAnimator.removeAllListeners();
            boundsAnimator.cancel();
            boundsAnimator = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Gives the blur back to the activity: removes it, shows the layers again and frees
        // blurActive so another window can claim it.
        if (blurApplied) {
            blurApplied = false;
            MainActivity ma = (MainActivity) activity;
            if (ma.blurActive) {
                ma.applyWallpaperBlur(0f);
                View[] layers = {ma.contentLayout, ma.bottomLayer, ma.overlayView};
                for (View layer : layers) {
                    if (layer != null) layer.setAlpha(1f);
                }
                ma.blurActive = false;
            }
        }
    }

    /**
     * Grows the card out of source, a rectangle in screen coordinates. Without a usable rectangle
     * or before the card is measured, it falls back to a fade and scale-in from 92%.
     */
    public final void openFrom(Rect source) {
        if (source == null || card.getWidth() == 0) {
            window.setAlpha(0f);
            window.setScaleX(0.92f);
            window.setScaleY(0.92f);
            window.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250L)
                .setInterpolator(Interpolators.STANDARD)
                .start();
            return;
        }

        RectF target = toLocalRect(source);
        if (target == null) {
            window.setAlpha(0f);
            window.setScaleX(0.92f);
            window.setScaleY(0.92f);
            window.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250L)
                .setInterpolator(Interpolators.STANDARD)
                .start();
            return;
        }

        // Hides the real icon so only the growing card appears in its place; the title and add
        // button start transparent and applyProgress fades them in.
        host.setIconHidden(title, true);
        sourceHidden = true;

        View addBtn = window.findViewById(R.id.folder_add);
        titleView.setAlpha(0f);
        addBtn.setAlpha(0f);

        animateBounds(target, 0f, 1f, ViewAnimations.springSoft, null);
    }

    /**
     * Converts a screen rectangle to this view's coordinates. It returns null when the rectangle
     * is empty, this view is not laid out, or the result lies entirely outside this view. Example:
     * view at screen (0, 80), rect (100, 300, 260, 460) gives (100, 220, 260, 380).
     */
    public final RectF toLocalRect(Rect r) {
        if (r == null || r.isEmpty() || getWidth() == 0) return null;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF res = new RectF(r);
        res.offset(-loc[0], -loc[1]);
        if (!RectF.intersects(res, new RectF(0, 0, getWidth(), getHeight()))) return null;
        return res;
    }

    public final void unhideSource() {
        if (sourceHidden) {
            sourceHidden = false;
            host.setIconHidden(title, false);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false on DOWN while closing means no later event of that gesture reaches this
        // view.
        if (closing) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) return false;
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Tiles left part-faded by an interrupted animation are reset before any new gesture.
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i).getAlpha() < 1f) {
                    ViewAnimations.resetChildren(grid);
                    break;
                }
            }
            float x = ev.getX();
            float y = ev.getY();
            touchConsumed = host.consumeTouch(x, y);
        }

        if (touchConsumed) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchConsumed = false;
            }
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return draggedItem != null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (draggedItem == null) return super.onTouchEvent(ev);

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging) {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Below touch slop the gesture is only held, not yet a drag.
                if (Math.hypot(dx, dy) < touchSlop) return true;

                // With the layout locked the drag never starts; the warning shows once per window
                // because hintShown is only ever set here.
                if (SettingsUtils.isHomeLayoutLocked(getContext())) {
                    if (!hintShown) {
                        hintShown = true;
                        ActivityStateUtil.showWarning(getContext());
                    }
                    return true;
                }

                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                // If no view was picked up, dragging stays false and the dragSession check below
                // ends the move.
                if (draggedView != null) {
                    dragging = true;
                    homeScreen.cancelMenu();
                    dragSession = new DragPreview(this);
                    dragSession.start(draggedView, rawX, rawY);
                    draggedView.setVisibility(View.INVISIBLE);
                }
            }

            if (dragSession == null) return true;
            dragSession.moveTo(ev.getRawX(), ev.getRawY());

            if (!outsideDrag) {
                float ex = ev.getX();
                float ey = ev.getY();
                Rect cardRect = new Rect();
                // The card's rectangle is converted into this view's coordinates to match ev.getX
                // and ev.getY.
                card.getDrawingRect(cardRect);
                offsetDescendantRectToMyCoords(card, cardRect);
                if (!cardRect.contains((int) ex, (int) ey)) {
                    // Dragged out of the card: collapse the folder and hand the drag to the home screen
                    outsideDrag = true;
                    RectF target = toLocalRect(host.getIconRect(title));
                    View addBtn = window.findViewById(R.id.folder_add);

                    View[] fadeViews = {titleView, addBtn};
                    for (final View v : fadeViews) {
                        v.animate().alpha(0f).setDuration(240L).start();
                    }

                    if (target != null && card.getWidth() > 0) {
                        animateBounds(target, progress, 0f, ViewAnimations.springMedium, new FolderAction(this, (byte) 0));
                    } else {
                        window.animate().alpha(0f).setDuration(150L).start();
                    }
                    // The backdrop fades with no delay, and the view stops being clickable so the
                    // home screen beneath can take the drop.
                    animateAlpha(windowAlpha, 0, 0L, 350L, null);
                    setClickable(false);
                }
            }

            if (outsideDrag) {
                host.dragOver(ev.getRawX(), ev.getRawY());
            }
            return true;

        } else if (action == MotionEvent.ACTION_UP) {
            // A long press released without moving past slop never started a drag.
            if (!dragging) {
                draggedItem = null;
                draggedView = null;
                return true;
            }

            float ex = ev.getX();
            float ey = ev.getY();
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            // The drag state is copied and cleared before any callback runs, so later events see
            // no drag in progress.
            final HomeItem droppedItem = draggedItem;
            final FolderTileView droppedView = draggedView;
            final DragPreview preview = dragSession;
            draggedItem = null;
            draggedView = null;
            dragSession = null;

            if (droppedItem == null || droppedView == null || preview == null) return true;

            Rect cardRect = new Rect();
            card.getDrawingRect(cardRect);
            offsetDescendantRectToMyCoords(card, cardRect);
            dragging = false;
            boolean dropped = false;

            // Dropped back inside the card: the preview animates back onto its tile.
            if (!outsideDrag && cardRect.contains((int) ex, (int) ey)) {
                dropped = true;
                final int[] loc = new int[2];
                preview.animateBack(new ActionRunnable(droppedView, loc, (byte) 11), false, 150, new DropCallback(droppedView, (byte) 0));
            } else if (outsideDrag && host.dropOnHome(droppedItem, rawX, rawY)) {
                dropped = true;
                preview.remove();
                closing = true;
                cancelAnimations();
                unhideSource();
                host.removeFolder(this);
            }

            // Any other release returns the item through the host, with the preview and tile
            // passed to the callback.
            if (!dropped) {
                host.returnItem(droppedItem, rawX, rawY, new ReleaseCallback(this, preview, droppedView, (byte) 6));
            }

            return true;

        } else if (action == MotionEvent.ACTION_CANCEL) {
            resetDrag();
            return true;
        }

        return true;
    }

    /**
     * Immediate teardown with no animation: stops every animator, including the backdrop fade, and
     * shows the source icon again before removal.
     */
    public final void detachFolder() {
        closing = true;
        resetDrag();
        cancelAnimations();
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        animate().cancel();
        unhideSource();
        host.removeFolder(this);
    }

    public String getFolderLabel() {
        return title;
    }

    public String getLabel() {
        return title;
    }

    /**
     * Copies the list, then sizes the card: 28 dp side margins, cells narrowed only when a folder
     * column count is saved in preferences. Example: gridWidth 1000, gap 30, 4 columns gives (1000
     * − 90) / 4 = 227, kept only if below the base width.
     */
    public void setItems(List<HomeItem> items) {
        this.items.clear();
        this.items.addAll(items);
        int padding = Math.round(28 * density);

        int scrollExtraX = scrollView.getPaddingLeft() + scrollView.getPaddingRight();
        int scrollExtraY = scrollView.getPaddingTop() + scrollView.getPaddingBottom();

        // Before the home screen is laid out its size is 0, so display metrics stand in.
        int screenWidth = homeScreen.getWidth() > 0 ? homeScreen.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int screenHeight = homeScreen.getHeight() > 0 ? homeScreen.getHeight() : getResources().getDisplayMetrics().heightPixels;

        int maxWidth = screenWidth - padding * 2;
        int gridWidth = maxWidth - scrollExtraX;
        int gap = grid.getGap();
        boolean colsOverride = AppPrefs.getAppPreferences(getContext().getApplicationContext())
            .contains("folderGridColumns");
        int cellW = colsOverride
            ? Math.min(baseCellSize.width, (gridWidth - (columns - 1) * gap) / columns)
            : baseCellSize.width;
        cellSize = baseCellSize.withCellWidth(getContext(), cellW);
        grid.cellWidth = cellSize.width;
        grid.cellHeight = cellSize.height;
        grid.gap = Math.max(0, gap);
        grid.requestLayout();
        grid.setAvailableWidth(gridWidth);

        int contentWidth = grid.getColumns() * cellSize.width + (grid.getColumns() - 1) * gap;
        int cardDesiredWidth = contentWidth + scrollExtraX;
        int desiredWidth = Math.min(maxWidth, cardDesiredWidth);
        card.setMinimumWidth(desiredWidth);

        int desiredHeight = grid.getHeightForCount(this.items.size()) + scrollExtraY;
        // Default height cap is 62% of the screen. With saved grid preferences it becomes the
        // height of the saved row count (default 4), capped at 80% in portrait or 62% in
        // landscape.
        int maxHeight = Math.round(screenHeight * 0.62f);

        if (AppPrefs.getAppPreferences(getContext().getApplicationContext()).contains("folderGridColumns")) {
            int maxRows = Math.max(1, AppPrefs.getAppPreferences(getContext().getApplicationContext())
                .getInt("folderGridRows", 4));
            boolean isLandscape = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            int maxGridHeight = maxRows * cellSize.height + (maxRows - 1) * gap;
            maxHeight = Math.min(maxGridHeight + scrollExtraY,
                Math.round(screenHeight * (isLandscape ? 0.62f : 0.8f)));
        }

        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        // Content taller than the cap scrolls inside the scroll view instead of growing the card.
        lp.height = Math.min(desiredHeight, maxHeight);
        scrollView.setLayoutParams(lp);

        rebuildGrid();

        ArrayList<HomeItem> missing = new ArrayList<HomeItem>();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).icon == null) missing.add(this.items.get(i));
        }
        // With every icon present the folder is ready now; otherwise only the missing ones load
        // and ItemsLoadedCallback handles completion.
        if (missing.isEmpty()) {
            itemsReady = true;
            if (pendingRunnable != null) pendingRunnable.run();
        } else {
            AppPrefs.loadIcons(activity, missing, cellSize,
                new ItemsLoadedCallback(this));
        }
    }

    public void setAddAllowed(boolean allowed) {
        // INVISIBLE keeps the button's layout space, so the title does not shift when adding is
        // disallowed.
        window.findViewById(R.id.folder_add).setVisibility(allowed ? View.VISIBLE : View.INVISIBLE);
    }
}
