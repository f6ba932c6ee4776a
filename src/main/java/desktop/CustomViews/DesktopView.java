/*
 * Draws one desktop page of a launcher: icon cells are painted straight onto the canvas from the
 * mViews list, while widgets are real child views placed through FrameLayout margins. onTouch
 * records the down, move and up points before it passes each event to a scale detector and a
 * gesture detector, and onLongClick and desktopOnClick hit-test against those stored points rather
 * than an event. A long press enters drag mode and opens a context menu. On ACTION_UP, swapIcons
 * handles the drop: it swaps two cells, files an icon into a folder or removes a widget. Holding a
 * dragged icon near a side edge flips the pager and hands a copy of the item to the next page's
 * view. refreshAppGrid rebuilds the list and its bitmaps from the database once the page size is
 * known, and every position is kept twice, once for portrait and once for landscape.
 */
package desktop.CustomViews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.mh.xiaomilauncher.activity.HideAppSetPin;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdAppContextMenu;
import unnamed.AppContextMenu;
import unnamed.AppEntity;
import unnamed.AppLaunchInfo;
import unnamed.DesktopContextMenu;
import unnamed.DesktopFolderWindow;
import unnamed.DesktopGestureListener;
import unnamed.DesktopScaleListener;
import unnamed.DesktopUtils;
import unnamed.FileFolderContextMenu;
import unnamed.FileUtils;
import unnamed.IconLoader;
import unnamed.IconMaskShader;
import unnamed.LauncherPrefs;
import unnamed.OnViewClickListener;
import unnamed.PinDialog;
import unnamed.ShadowHelper;
import unnamed.SettingsUtils;
import unnamed.ShadowIconHelper;
import unnamed.SubFolderContextMenu;
import unnamed.SystemIconMenu;

/**
 * The view is its own touch listener and its own long-click listener. Because onTouch returns
 * false, View's standard touch handling still runs after it, and that handling is what detects the
 * long press and calls onLongClick.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Cast to MainActivity or Activity throughout, so the view works only inside that activity;
     * most casts are not guarded and would throw ClassCastException elsewhere.
     */
    private final Context mContext;
    /**
     * Every cell and widget on this page. Each item keeps xP/yP for portrait and xL/yL for
     * landscape, and -1 in both fields of a pair marks an item that calculateGridPositions has not
     * yet placed. Indexes into this list are what currentIndex and playSwap work with.
     */
    public ArrayList<ViewItem> mViews = new ArrayList<>();
    /**
     * Fills the round resize handles that drawWidgetRect draws on a widget's outline.
     */
    public Paint mCirclePaint;
    /**
     * Its colour is overwritten from each item's notiColor right before the notification dot is
     * drawn, so the red set here is only a starting value.
     */
    public Paint mNotiPaint;
    /**
     * Strokes the outline around a widget in resize mode, 10dp outside the widget's bounds.
     */
    public Paint mGridPaint;
    /**
     * Paint for the drop-shadow bitmap that previewSwap draws over the cell under the finger.
     */
    public Paint mShadowPaint;
    /**
     * Used only to measure label width for centring; the label itself is drawn with shadowPaint,
     * which has the same text size.
     */
    public Paint mTextPaint;
    public DesktopGestureListener myGestureListener;
    public GestureDetector mGesture;
    public AppContextMenu contextMenu;
    private DesktopContextMenu desktopMenu;
    private SystemIconMenu systemMenu;
    public AdAppContextMenu adAppContextMenu;
    public FileFolderContextMenu fileFolderContextMenu;
    public DesktopFolderWindow appFolderWindow;
    /**
     * Point of the last ACTION_DOWN. Widget hit tests in onLongClick, drawResizeWidgetRect and
     * isWidgetContained read it.
     */
    private final int[] lastTouchDownXY = new int[2];
    /**
     * Latest finger position, also set on ACTION_DOWN. Everything that follows the finger during a
     * drag reads it, and swapIcons treats it as the drop point.
     */
    private final int[] lastTouchMoveXY = new int[2];
    /**
     * Point of the last ACTION_UP; desktopOnClick finds the tapped item from it.
     */
    private final int[] lastTouchUpXY = new int[2];
    /**
     * Last finger position that drawWidgetRect accepted for a resize edge. When the finger goes
     * past a size limit, the outline stays at this point instead of following.
     */
    private final int[] lastTouchDrawingXY = new int[2];
    /**
     * Starts as the dp value of grid option 0; setViewParams turns it into pixels. Each icon cell
     * is a square of this size.
     */
    public int mViewSize = 75;
    /**
     * 4dp, subtracted along with half the cell size so the dragged icon sits centred under the
     * finger.
     */
    public int rectOffset;
    /**
     * Only set inside drawRemove, which runs while a widget is being dragged; swapIcons uses it to
     * build the remove drop target.
     */
    public int removeTextHeight;
    public int removeTextWidth;
    /**
     * Horizontal space around the icon inside a cell. The icon is drawn at x = mViewPadding/2, and
     * refreshAppGrid sets iconScaledSize = mViewSize - mViewPadding.
     */
    private int mViewPadding = 30;
    /**
     * Side length of the icon inside a cell, in pixels once refreshAppGrid has run. The shared
     * iconBg is scaled to this size, and getMask multiplies it by the launcher's icon size factor.
     */
    public int iconScaledSize = 45;
    /**
     * maxTextLength is the label length at which drawText starts truncating. textSize is a dp
     * value used when the paints are created in initView.
     */
    public int textSize = 12, maxTextLength = 12;
    /**
     * Stays 0 until refreshAppGrid reads the configuration. Any value other than
     * ORIENTATION_PORTRAIT sends code into the landscape (xL/yL) branches.
     */
    public int orientation = 0;
    /**
     * Becomes the icon of AppAdIcon items in setBitmapAndText. While it is null, those items keep
     * no icon and drawDesktopIcon skips them.
     */
    public Bitmap adsBitmap;
    /**
     * Draws the labels with a black shadow layer offset 2dp, so the white text stays readable on
     * any wallpaper.
     */
    public Paint shadowPaint;
    /**
     * Built by onLongClick when an icon is picked up, drawn by previewSwap over the target cell,
     * and handed to ShadowHelper to recycle on ACTION_UP.
     */
    private Bitmap tempShadowBitmap;
    private IconMaskShader colorShader;
    /**
     * Fallback mask, used when MainActivity has no icon_mask. Its width is also the masked icon
     * size when no size factor is set.
     */
    private Bitmap local_icon_mask;
    /**
     * Set on a long press of an AppFolderIcon only if the folder holds no other folders, and
     * cleared on ACTION_UP. It decides whether a dragged folder may trigger edge paging.
     */
    public boolean folderMovable = false;
    /**
     * Distance from the bottom of a cell up to the label baseline.
     */
    public int textYOffest;
    public boolean isCreated = false;
    /**
     * When true, onTouch stops feeding events to the GestureDetector; the scale detector still
     * receives every event.
     */
    public boolean isEventConsumed = false;
    /**
     * Keeps the edge-paging timer from being restarted on every move event while the finger stays
     * in the edge strip.
     */
    public boolean isTimerRunning = false;
    /**
     * Item picked up for a drag or chosen for resize. It is not cleared on ACTION_DOWN, and
     * another page's timer may assign it a copy of that page's item.
     */
    private ViewItem currentView;
    private Paint mRemovePaint;
    /**
     * Offset from the widget's top-left corner to the finger when the drag began. The widget keeps
     * this offset so it does not jump to the finger.
     */
    private int diff_left, diff_top;
    /**
     * A floating view that drawIcons moves with the finger. While it is set, the swap preview is
     * skipped and onLongClick starts no drag.
     */
    public View currentWindow;
    /**
     * Runs for 500ms with 250ms ticks and is started when a dragged icon enters a 30dp strip at
     * either side. When it finishes, the pager moves one page and the target page's view receives
     * a copy of the dragged item.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        public void onFinish() {
            int pageCount = ((MainActivity) mContext).pagerAdapter.getCount();
            int currentItem = ((MainActivity) mContext).pager.getCurrentItem();
            int pageNo = currentItem;

            // Right edge. When the finger is on the last page and there are fewer than five pages,
            // a page is added first, so the increment lands on a page that exists. Example:
            // pageCount 3 on page 2 adds a fourth page and moves to page 3.
            if (getWidth() - lastTouchMoveXY[0] < FileUtils.dpToPx(30, mContext)) {
                if (pageNo < pageCount) {
                    if (pageNo == pageCount - 1 && pageCount < 5)
                        DesktopUtils.addDesktopPage((Activity) mContext);
                    pageNo++;
                    CustomViewPager viewPagerDesktop = ((MainActivity) mContext).pager;
                    int finalPageNo1 = pageNo;
                    viewPagerDesktop.setCurrentItem(pageNo);
                    if (((MainActivity) mContext).pagerAdapter.views != null) {
                        // Hands the target page a copy of the dragged item carrying the new page
                        // number. On ACTION_UP this view reads that copy back from the adapter and
                        // passes it to addShortcut.
                        DesktopView desktopView = ((MainActivity) mContext).pagerAdapter.views.get(finalPageNo1);
                        if (desktopView != null && currentView != null) {
                            desktopView.currentView = DesktopUtils.copyViewItem(currentView, finalPageNo1);
                        }
                    }
                }
            } else if (pageNo > 0 && lastTouchMoveXY[0] < FileUtils.dpToPx(30, mContext)) {
                pageNo--;
                int finalPageNo2 = pageNo;
                ((MainActivity) mContext).pager.setCurrentItem(pageNo);
                if (((MainActivity) mContext).pagerAdapter.views != null) {
                    DesktopView desktopView = ((MainActivity) mContext).pagerAdapter.views.get(finalPageNo2);
                    if (desktopView != null && currentView != null) {
                        desktopView.currentView = DesktopUtils.copyViewItem(currentView, finalPageNo2);
                    }
                }
            }
        }

        // Sets the flag again on each tick, so it stays true while the countdown runs.
        public void onTick(long millisUntilFinished) {
            isTimerRunning = true;
        }
    };
    /**
     * Page size used by the grid maths, filled in by getGridSize, which falls back to screen size
     * when the view has not been laid out yet.
     */
    public int height;
    public int width;
    /**
     * Grid dimensions from getGridSize; totalGridSize = totalRows * totalCol is the number of
     * cells calculateGridPositions fills.
     */
    public int totalRows = 0;
    public int totalCol = 0;
    public int totalGridSize = 0;
    /**
     * refreshAppGrid sets these to 14dp and 5dp before computing the grid; before that they are 0.
     */
    public int ySpacing = 0;
    public int xSpacing = 0;
    /**
     * Set by onLongClick or isWidgetContained and cleared on ACTION_DOWN and ACTION_UP. While
     * true, taps do not open items and the dragged item follows the finger.
     */
    public boolean isInDragMode = false;

    /**
     * Which widget edge is grabbed: "left_rect", "top_rect", "right_rect", "bottom_rect", or empty
     * when no edge is grabbed. drawWidgetRect and applyMovement switch on it.
     */
    public String resizeRect = "";
    /**
     * Real screen size and the widget's database row, loaded on ACTION_DOWN only while a widget is
     * in resize mode.
     */
    public int screen_width = 0;
    public AppEntity widget = null;
    public int screen_height = 0;
    /**
     * Index in mViews of the icon being dragged, or -1 when none is. ACTION_DOWN and swapIcons
     * reset it, and previewSwap, drawText and swapIcons all check it.
     */
    private int currentIndex = -1;
    /**
     * Receives every touch event, including those the GestureDetector is kept from seeing.
     */
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * When true, the next desktopOnClick only clears the flag and opens nothing, so a tap outside
     * a menu just closes it.
     */
    public boolean isMenuVisible = false;
    public SubFolderContextMenu folderContextMenu;
    public SubFolderContextMenu subFolderContextMenu;
    /**
     * True while one system widget is in resize mode. onLongClick does nothing during that time,
     * and the pager stays locked after ACTION_UP.
     */
    private boolean isResizeEnabled;

    /**
     * All three constructors keep the context and then run the same initView setup.
     */
    public DesktopView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DesktopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DesktopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Builds the detectors and paints. It may call itself again later, from a posted retry, until
     * the grid size is known.
     */
    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Registers this view as its own listener, so every touch reaches onTouch before View's
        // standard click and long-press detection.
        setOnTouchListener(this);
        setOnLongClickListener(this);

        myGestureListener = new DesktopGestureListener(this, mContext);
        mGesture = new GestureDetector(mContext, myGestureListener);

        scaleGestureDetector = new ScaleGestureDetector(mContext, new DesktopScaleListener(this, mContext));

        rectOffset = DesktopUtils.dpToPx(4, mContext);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(Color.WHITE);
        mGridPaint.setStrokeWidth(DesktopUtils.dpToPx(2, mContext));
        mGridPaint.setStyle(Paint.Style.STROKE);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mNotiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNotiPaint.setColor(Color.RED);
        mNotiPaint.setStyle(Paint.Style.FILL);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DesktopUtils.dpToPx(textSize, mContext));
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        // Label baseline offset, 8dp up from the bottom of the cell.
        textYOffest = DesktopUtils.dpToPx(8, mContext);

        // On a page whose grid has never been built, a check is posted 10ms later. If getGridSize
        // is positive, the flag is saved and refreshAppGrid builds the grid; if not, initView runs
        // again, which recreates every paint and detector and posts the check once more.
        if (!LauncherPrefs.getIsGridInitialised(mContext)) {
            postDelayed(() -> {
                if (getGridSize() > 0) {
                    LauncherPrefs.setIsGridInitialised(mContext, true);
                    refreshAppGrid();
                    Log.d("hhhh", "refreshAppGrid");
                } else {
                    initView();
                }
            }, 10);
        }

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setTextSize(DesktopUtils.dpToPx(textSize, mContext));
        shadowPaint.setStrokeWidth(2f);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Shadow 2dp in radius and 2dp down and to the right, in black, behind each label.
        shadowPaint.setShadowLayer(DesktopUtils.dpToPx(2, mContext), DesktopUtils.dpToPx(2, mContext), DesktopUtils.dpToPx(2, mContext), Color.BLACK);

        mRemovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRemovePaint.setColor(Color.WHITE);
        mRemovePaint.setTextSize(DesktopUtils.dpToPx(16, mContext));
        mRemovePaint.setShadowLayer(DesktopUtils.dpToPx(2, mContext), DesktopUtils.dpToPx(2, mContext), DesktopUtils.dpToPx(2, mContext), Color.BLACK);
        // Measured once here; drawRemove centres the "X Remove" text with it, and swapIcons builds
        // its drop target from the same width.
        removeTextWidth = (int) mRemovePaint.measureText("X Remove");

        colorShader = new IconMaskShader(mContext);

        // Decoded once per view and kept for getMask.
        local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.local_icon_mask);

    }

    /**
     * The icons are painted here. Child widget views are drawn after onDraw by the framework's
     * dispatchDraw, so widgets appear on top of icon cells.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mViews != null) {

            // The swap shadow is shown only during a drag on this page with no floating window
            // active.
            if (isInDragMode && currentWindow == null)
                previewSwap(canvas);

            drawIcons(canvas);
        }
        // Runs after the icon drawing.
        super.onDraw(canvas);
    }

    /**
     * Draws the shadow bitmap over every cell whose mViewSize square contains the finger, but only
     * while an icon is being dragged (currentIndex is not -1), so widget drags get no preview.
     */
    private void previewSwap(Canvas canvas) {

        for (int i = 0; i < mViews.size(); i++) {

            Rect rect = new Rect();
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                rect.set(mViews.get(i).xP, mViews.get(i).yP, mViewSize + mViews.get(i).xP, mViewSize + mViews.get(i).yP);
            else
                rect.set(mViews.get(i).xL, mViews.get(i).yL, mViewSize + mViews.get(i).xL, mViewSize + mViews.get(i).yL);

            if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1]) && currentIndex != -1) {

                if (tempShadowBitmap != null) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        canvas.drawBitmap(tempShadowBitmap, mViews.get(i).xP, mViews.get(i).yP, mShadowPaint);
                    else
                        canvas.drawBitmap(tempShadowBitmap, mViews.get(i).xL, mViews.get(i).yL, mShadowPaint);
                }

            }
        }
    }

    /**
     * Places the floating window first, then walks mViews: widgets are positioned through layout
     * margins and icons are painted. The one icon being dragged is skipped in the loop and drawn
     * afterwards on the overlay.
     */
    private void drawIcons(Canvas canvas) {
        // The window is centred on the finger horizontally and its top is put 30dp above the
        // finger.
        if (currentWindow != null) {
            currentWindow.setX(lastTouchMoveXY[0] - currentWindow.getWidth() / 2);
            currentWindow.setY(lastTouchMoveXY[1] - DesktopUtils.dpToPx(30, mContext));
        }
        // Set when the loop passes the dragged icon, so that icon is drawn once after the loop and
        // not in its own cell.
        boolean desktopIconDragging = false;
        for (int i = 0; i < mViews.size(); i++) {

            // Widgets are real views: while dragged, their margins follow the finger; otherwise
            // the stored position is applied again on each frame.
            if (mViews.get(i).type.equals("AppWidget")) {
                if (isInDragMode) {
                    if (mViews.get(i).isDraging) {
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) mViews.get(i).view.getLayoutParams();

                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // Finger minus grab offset, clamped so the widget stays inside this
                            // view. Example: finger x 400 with diff_left 50 gives 350, and with a
                            // view 1080 wide and a widget 600 wide, anything above 480 becomes
                            // 480.
                            layoutParams.leftMargin = lastTouchMoveXY[0] - diff_left;
                            layoutParams.leftMargin = ensureRange(layoutParams.leftMargin, getWidth() - mViews.get(i).view.getWidth());
                            mViews.get(i).xP = layoutParams.leftMargin;
                            layoutParams.topMargin = lastTouchMoveXY[1] - diff_top;
                            layoutParams.topMargin = ensureRange(layoutParams.topMargin, getHeight() - mViews.get(i).view.getHeight());
                            mViews.get(i).yP = layoutParams.topMargin;
                        } else {
                            layoutParams.leftMargin = lastTouchMoveXY[0] - diff_left;
                            layoutParams.leftMargin = ensureRange(layoutParams.leftMargin, getWidth() - mViews.get(i).view.getWidth());
                            mViews.get(i).xL = layoutParams.leftMargin;
                            layoutParams.topMargin = lastTouchMoveXY[1] - diff_top;
                            layoutParams.topMargin = ensureRange(layoutParams.topMargin, getHeight() - mViews.get(i).view.getHeight());
                            mViews.get(i).yL = layoutParams.topMargin;
                        }
                        // The outline reads the widget's laid-out position from getX/getY, and the
                        // new margins below take effect only on the next layout pass.
                        drawWidgetRect(canvas, i);

                        mViews.get(i).view.setLayoutParams(layoutParams);
                        // The remove target is drawn only while a widget is being dragged, which
                        // is the only case where swapIcons can remove one.
                        drawRemove(canvas);
                    }
                } else {
                    // Re-applies the stored coordinates for the current orientation each frame. A
                    // failure, such as layout params of another type, is printed and that widget
                    // is left where it is.
                    try {
                        if (mViews.get(i).view != null) {
                            FrameLayout.LayoutParams layoutParams = (LayoutParams) mViews.get(i).view.getLayoutParams();

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                layoutParams.leftMargin = mViews.get(i).xP;
                                layoutParams.topMargin = mViews.get(i).yP;
                            } else {
                                layoutParams.leftMargin = mViews.get(i).xL;
                                layoutParams.topMargin = mViews.get(i).yL;
                            }
                            drawWidgetRect(canvas, i);

                            mViews.get(i).view.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (mViews.get(i).type.equals("AppIcon") || mViews.get(i).type.equals("AppFolderIcon") || mViews.get(i).type.equals("FileFolderIcon")
                    || mViews.get(i).type.equals("AppAdIcon") || mViews.get(i).type.equals("SystemIcon") || mViews.get(i).type.equals("LockedAppFolderIcon")
                    || mViews.get(i).type.equals("HiddenAppFolderIcon") || mViews.get(i).type.equals("AppEmpty")) {
                // Every icon-like type, AppEmpty included, goes to drawDesktopIcon, which paints
                // only items that have a live icon bitmap.
                if (isInDragMode) {
                    if (!mViews.get(i).isDraging) {
                        drawDesktopIcon(canvas, i);
                    } else {
                        desktopIconDragging = true;
                    }
                } else {
                    drawDesktopIcon(canvas, i);
                }
            }
        }

        // Centres the dragged icon under the finger and clamps it inside the view. Example:
        // mViewSize 225 and rectOffset 12 with the finger at x 50 gives 50 - 112 - 12 = -74, which
        // is clamped to 0.
        if (desktopIconDragging) {
            int newX = ensureRange(lastTouchMoveXY[0] - mViewSize / 2 - rectOffset, getWidth() - mViewSize);
            int newY = ensureRange(lastTouchMoveXY[1] - mViewSize / 2 - rectOffset, getHeight() - mViewSize);

            // The lifted image goes to MainActivity's fl_drawing overlay, which onLongClick makes
            // visible and ACTION_UP hides and clears.
            drawDesktopIconTop(canvas, currentIndex, newX, newY);
        }
    }

    /**
     * Draws "X Remove" centred 50px above the bottom edge and stores its height, so swapIcons can
     * rebuild the same drop rectangle.
     */
    private void drawRemove(Canvas canvas) {
        canvas.drawText("X Remove", getWidth() / 2 - removeTextWidth / 2, getHeight() - 50, mRemovePaint);

        Rect bounds = new Rect();
        // 8 is the length of "X Remove", so the bounds cover the whole string.
        mRemovePaint.getTextBounds("X Remove", 0, 8, bounds);
        removeTextHeight = bounds.height();
    }

    /**
     * Does nothing for index -1, for an index past the end of the list, or when the enlarged
     * bitmap is null or already recycled; ACTION_UP recycles that bitmap.
     */
    private void drawDesktopIconTop(Canvas canvas, int index, int x, int y) {
        if (index != -1)
            if (mViews.size() > index)
                if (mViews.get(index).tempBmp != null && !mViews.get(index).tempBmp.isRecycled()) {
                    ((MainActivity) mContext).fl_drawing.setParams(mViews.get(index).tempBmp, x, y);
                    ((MainActivity) mContext).fl_drawing.invalidate();
                }
    }

    /**
     * Clamps value into [0, targetRange]. Examples with range 300: -5 gives 0 and 500 gives 300.
     * If targetRange is negative, because the item is larger than the view, the result is
     * targetRange itself.
     */
    private int ensureRange(int value, int targetRange) {
        return Math.min(Math.max(value, 0), targetRange);
    }

    /**
     * Only widgets with isResizeEnabled get the outline and handles. The edge checks read
     * currentView, so they assume currentView is the widget isWidgetContained put into resize
     * mode.
     */
    private void drawWidgetRect(Canvas canvas, int i) {

        if (mViews.get(i).isResizeEnabled) {

            // Handles have a 7dp radius, and the outline sits 10dp outside the widget's bounds.
            float circleRadius = FileUtils.dpToPx(7, mContext);
            float offset = FileUtils.dpToPx(10, mContext);

            float rectLeft = mViews.get(i).view.getX();
            float rectRight = mViews.get(i).view.getX() + mViews.get(i).view.getWidth();
            float rectBottom = mViews.get(i).view.getY() + mViews.get(i).view.getHeight();

            float circleLeftY = mViews.get(i).view.getHeight() / 2f + mViews.get(i).view.getY();
            float circleRightY = mViews.get(i).view.getHeight() / 2f + mViews.get(i).view.getY();
            float circleTopX = mViews.get(i).view.getX() + mViews.get(i).view.getWidth() / 2f;
            float circleTopY = mViews.get(i).view.getY();
            float circleBottomX = mViews.get(i).view.getX() + mViews.get(i).view.getWidth() / 2f;

            // With an edge grabbed, that side of the outline follows the finger while the finger
            // stays within limits; otherwise it stays at the last accepted position.
            switch (resizeRect) {

                case "top_rect":

                    // The top edge is accepted only while it leaves more than 100dp above the
                    // widget's bottom and stays more than 20dp below the top of the view. Example
                    // at 3px per dp: bottom at 900 with the finger at 650 leaves 250, which is
                    // under 300, so the else branch keeps the previous y.
                    if (currentView.view.getY() + currentView.view.getHeight() - lastTouchMoveXY[1] > FileUtils.dpToPx(100, mContext) && lastTouchMoveXY[1] > FileUtils.dpToPx(20, mContext)) {

                        lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                        lastTouchDrawingXY[1] = lastTouchMoveXY[1];

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, lastTouchMoveXY[1] - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, lastTouchMoveXY[1] - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(circleTopX, lastTouchMoveXY[1] - offset, circleRadius, mCirclePaint);

                    } else {

                        // The finger is out of range, so the outline is drawn from
                        // lastTouchDrawingXY, which holds the last accepted position.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, lastTouchDrawingXY[1] - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, lastTouchDrawingXY[1] - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(circleTopX, lastTouchDrawingXY[1] - offset, circleRadius, mCirclePaint);
                    }
                    break;

                // The bottom edge needs more than 100dp below the widget's top and must stay more
                // than 20dp above the bottom of this view.
                case "bottom_rect":

                    // Measured from the widget's current top (getY), so the minimum height is kept
                    // relative to where the widget is now.
                    if (lastTouchMoveXY[1] - currentView.view.getY() > FileUtils.dpToPx(100, mContext) && lastTouchMoveXY[1] < getHeight() - FileUtils.dpToPx(20, mContext)) {

                        lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                        lastTouchDrawingXY[1] = lastTouchMoveXY[1];

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, lastTouchMoveXY[1] + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, lastTouchMoveXY[1] + offset, mGridPaint);

                        canvas.drawCircle(circleBottomX, lastTouchMoveXY[1] + offset, circleRadius, mCirclePaint);

                    } else {

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, lastTouchDrawingXY[1] + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, lastTouchDrawingXY[1] + offset, mGridPaint);

                        canvas.drawCircle(circleBottomX, lastTouchDrawingXY[1] + offset, circleRadius, mCirclePaint);
                    }

                    break;

                // The left edge needs more than 100dp to the widget's right edge and must stay
                // more than 20dp from the left of the view.
                case "left_rect":

                    if (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0] > FileUtils.dpToPx(100, mContext) && lastTouchMoveXY[0] > FileUtils.dpToPx(20, mContext)) {

                        lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                        lastTouchDrawingXY[1] = lastTouchMoveXY[1];

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(lastTouchMoveXY[0] - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(lastTouchMoveXY[0] - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(lastTouchMoveXY[0] - offset, circleLeftY, circleRadius, mCirclePaint);

                    } else {

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(lastTouchDrawingXY[0] - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(lastTouchDrawingXY[0] - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(lastTouchDrawingXY[0] - offset, circleLeftY, circleRadius, mCirclePaint);
                    }
                    break;

                // The right edge needs more than 100dp from the widget's left and must stay 20dp
                // inside screen_width, which ACTION_DOWN loads, rather than inside this view's
                // width.
                case "right_rect":

                    if (lastTouchMoveXY[0] - currentView.view.getX() > FileUtils.dpToPx(100, mContext) && lastTouchMoveXY[0] < screen_width - FileUtils.dpToPx(20, mContext)) {

                        lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                        lastTouchDrawingXY[1] = lastTouchMoveXY[1];

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, lastTouchMoveXY[0] + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, lastTouchMoveXY[0] + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(lastTouchMoveXY[0] + offset, circleRightY, circleRadius, mCirclePaint);

                    } else {

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, lastTouchDrawingXY[0] + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                        else
                            canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, lastTouchDrawingXY[0] + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                        canvas.drawCircle(lastTouchDrawingXY[0] + offset, circleRightY, circleRadius, mCirclePaint);
                    }

                    break;

                // With no edge grabbed, the full outline is drawn with a handle at the midpoint of
                // each side.
                default:

                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset, mGridPaint);
                    else
                        canvas.drawRect(rectLeft - offset, mViews.get(i).view.getY() - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset, mGridPaint);

                    canvas.drawCircle(rectLeft - offset, circleLeftY, circleRadius, mCirclePaint);
                    canvas.drawCircle(rectRight + offset, circleRightY, circleRadius, mCirclePaint);
                    canvas.drawCircle(circleTopX, circleTopY - offset, circleRadius, mCirclePaint);
                    canvas.drawCircle(circleBottomX, rectBottom + offset, circleRadius, mCirclePaint);
                    break;
            }
        }
    }

    /**
     * The icon bitmap already fills a whole mViewSize cell, label space included, so it is drawn
     * at the stored top-left corner for the current orientation.
     */
    private void drawDesktopIcon(Canvas canvas, int i) {
        if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                canvas.drawBitmap(mViews.get(i).icon, mViews.get(i).xP, mViews.get(i).yP, null);
                drawText(canvas, i, mViews.get(i).xP, mViews.get(i).yP);
                // The notification dot sits at fixed dp offsets (55dp across, 7dp down, 6dp
                // radius) from the cell corner, whatever the grid size.
                if (mViews.get(i).noti_count > 0) {
                    mNotiPaint.setColor(mViews.get(i).notiColor);
                    canvas.drawCircle(mViews.get(i).xP + DesktopUtils.dpToPx(55, mContext), mViews.get(i).yP + DesktopUtils.dpToPx(7, mContext), DesktopUtils.dpToPx(6, mContext), mNotiPaint);
                }
            } else {
                canvas.drawBitmap(mViews.get(i).icon, mViews.get(i).xL, mViews.get(i).yL, null);
                drawText(canvas, i, mViews.get(i).xL, mViews.get(i).yL);
                if (mViews.get(i).noti_count > 0) {
                    mNotiPaint.setColor(mViews.get(i).notiColor);
                    canvas.drawCircle(mViews.get(i).xL + DesktopUtils.dpToPx(55, mContext), mViews.get(i).yL + DesktopUtils.dpToPx(7, mContext), DesktopUtils.dpToPx(6, mContext), mNotiPaint);
                }
            }
        }
    }

    /**
     * Skips the label of the icon currently being dragged, since that icon is drawn on the overlay
     * without one.
     */
    private void drawText(Canvas canvas, int i, int x, int y) {
        if (!isInDragMode || i != currentIndex) {
            String name;
            // Only AppIcon items use a user rename, and an empty rename falls back to the label.
            if (mViews.get(i).type.equals("AppIcon")) {
                if (mViews.get(i).rename == null || mViews.get(i).rename.isEmpty())
                    name = mViews.get(i).label;
                else
                    name = mViews.get(i).rename;
            } else {
                name = mViews.get(i).label;
            }
            // Names of maxTextLength characters or more are cut to maxTextLength - 2 characters
            // plus "..". Example with 12: "Calculator Pro" (14 characters) becomes "Calculator..".
            if (name.length() >= maxTextLength)
                name = name.substring(0, maxTextLength - 2).trim() + "..";
            // Centres the text in the cell using mTextPaint's measurement, then draws it with
            // shadowPaint.
            int textWidth = (int) mTextPaint.measureText(name);
            canvas.drawText(name, x + (mViewSize - textWidth) / 2, y + mViewSize - textYOffest, shadowPaint);
        }
    }

    /**
     * Opens a folder as a window added to this view at (0,0). Clicking an item inside removes the
     * window's view.
     */
    public void createFolderWindow(String label) {
        ArrayList<ViewItem> folderData = null;
        // The locked-apps folder, matched by its localised name, is filled from all locked apps;
        // any other label loads that folder's items for the current page.
        if (label.equals(mContext.getString(R.string.locked_apps)))
            folderData = DesktopUtils.getAllLockedApps(mContext);
        else
            folderData = DesktopUtils.getData(label, "ASC", ((MainActivity) mContext).pager.getCurrentItem());
        // An empty folder shows a toast and creates no window, so appFolderWindow keeps its
        // previous value.
        if (folderData.size() == 0) {
            Toast.makeText(mContext, label + " is Empty", Toast.LENGTH_LONG).show();
            return;
        }
        appFolderWindow = new DesktopFolderWindow(mContext, folderData, label, this);
        addView(appFolderWindow.getMenu());
        appFolderWindow.showMenu(0, 0);

        appFolderWindow.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onItemClick(int pos, int data) {
                if (appFolderWindow != null)
                    if (appFolderWindow.getMenu() != null)
                        removeView(appFolderWindow.getMenu());
            }
        });

        // Marks a menu as open, so the next tap only closes it and does not launch anything.
        isMenuVisible = true;
    }

    // Opens the item under the last tap, or only dismisses the menu if one is showing.
    public void desktopOnClick() {
        // Folder openings set this to false, since hideMenu at the end would otherwise remove the
        // window just opened.
        boolean shouldHideMenu = true;
        try {
            for (int i = 0; i < mViews.size(); i++) {
                // Checked inside the loop, so with a menu open the first pass clears the flag and
                // leaves without launching anything; with an empty mViews the flag stays set.
                if (isMenuVisible) {
                    isMenuVisible = false;
                    break;
                }

                if (!mViews.get(i).type.equals("AppWidget")) {
                    Rect rect = new Rect();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        rect.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                    else
                        rect.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);

                    // Icons are hit-tested against the up point, and nothing opens while drag mode
                    // is on.
                    if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                        switch (mViews.get(i).type) {
                            case "AppIcon":
                                ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).userId, mViews.get(i).label, true,
                                        mViews.get(i).pkg, mViews.get(i).infoName, false, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                                break;
                            // A hidden folder opens only through the PIN dialog, whose callback
                            // creates the window. With no PIN saved, the PIN setup screen opens
                            // instead.
                            case "HiddenAppFolderIcon":
                                if (!SettingsUtils.getSavedPin(mContext).isEmpty()) {
                                    final int index = i;
                                    new PinDialog((Activity) mContext, "HiddenAppFolderIcon", new OnViewClickListener() {
                                        @Override
                                        public void onItemClick(int pos, int data) {
                                            createFolderWindow(mViews.get(index).label);
                                        }
                                    }).showDialog();
                                } else {
                                    // The PIN setup screen opens with a slide-in transition.
                                    mContext.startActivity(new Intent(mContext, HideAppSetPin.class));
                                    ((MainActivity) mContext).overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                }
                                shouldHideMenu = false;
                                break;
                            // Both folder kinds open the same window; the locked-apps name is
                            // handled inside createFolderWindow.
                            case "LockedAppFolderIcon":
                            case "AppFolderIcon":
                                createFolderWindow(mViews.get(i).label);
                                shouldHideMenu = false;
                                break;
                            case "AppAdIcon":
                                ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).userId, mViews.get(i).label, true,
                                        mViews.get(i).pkg, mViews.get(i).url, mViews.get(i).time, mViews.get(i).isCurrentUser), mViews.get(i).time);
                                break;
                            case "SystemIcon":
                                ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).label, false,
                                        R.drawable.transparent, mViews.get(i).pkg, false), "");
                                break;
                            case "FileFolderIcon":
                                ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).label, false,
                                        R.drawable.filetype_dir, mViews.get(i).pkg, false), "");
                                break;
                        }
                    }
                } else if (mViews.get(i).view != null) {
                    // Widget hit rectangle: from the view's laid-out position to its size added to
                    // the stored coordinates.
                    Rect rect = new Rect();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                    else
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);

                    if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                        // Only two widget ids react to a tap: 10001 starts the system
                        // date-settings screen, and 10006 opens MainActivity's search. Any other
                        // widget's own click handling is left to the widget view.
                        if (mViews.get(i).widgetId == 10001) {
                            // Wrapped because startActivity throws when no activity handles the
                            // intent; the failure is only printed.
                            try {
                                mContext.startActivity(new Intent("android.settings.DATE_SETTINGS"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (mViews.get(i).widgetId == 10006) {
                            ((MainActivity) mContext).searchWidget.openSearch(mContext);
                        }
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (shouldHideMenu)
            hideMenu();
    }


    /**
     * Long press: starts a drag of the item under the finger, or opens the desktop menu on empty
     * space. It is ignored while a widget is in resize mode and always returns true, so the event
     * counts as handled.
     */
    @Override
    public boolean onLongClick(View view) {
        // Locks pager swiping and shows the drawing overlay before the hit test, so both are in
        // place even when only the desktop menu opens.
        if (!isResizeEnabled) {

            ((MainActivity) mContext).pager.setPagingEnabled(false);
            ((MainActivity) mContext).fl_drawing.setVisibility(View.VISIBLE);

            // While a floating window is active, nothing else happens on a long press.
            if (currentWindow == null) {

                boolean showDesktopMenu = true;
                // Drag mode is switched on before the hit test, so the menu code below and onDraw
                // both see it.
                isInDragMode = true;
                for (int i = 0; i < mViews.size(); i++) {
                    if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null) {
                        Rect rect = new Rect();

                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                        else
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);

                        // Widgets are hit-tested with the down point; the first match becomes the
                        // drag target, and its grab offset is saved.
                        if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                            mViews.get(i).isDraging = true;
                            currentView = mViews.get(i);
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // Example: a widget with xP 100 grabbed at x 160 gives diff_left
                                // 60, so a finger later at 300 puts the margin at 240.
                                diff_left = lastTouchMoveXY[0] - currentView.xP;
                                diff_top = lastTouchMoveXY[1] - currentView.yP;
                            } else {
                                diff_left = lastTouchMoveXY[0] - currentView.xL;
                                diff_top = lastTouchMoveXY[1] - currentView.yL;
                            }
                            showDesktopMenu = false;
                            break;
                        }
                    } else if (mViews.get(i).type.equals("AppIcon") || mViews.get(i).type.equals("SystemIcon") || mViews.get(i).type.equals("LockedAppFolderIcon")
                            || mViews.get(i).type.equals("HiddenAppFolderIcon") || mViews
                            .get(i).type.equals("AppAdIcon") || mViews.get(i).type.equals("FileFolderIcon") || mViews.get(i).type.equals("AppFolderIcon")) {

                        // Icon types (AppEmpty excluded) are hit-tested with the move point, which
                        // equals the down point until the finger moves.
                        Rect rect = new Rect();
                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            rect.set(mViews.get(i).xP, mViews.get(i).yP, mViewSize + mViews.get(i).xP, mViewSize + mViews.get(i).yP);
                        else
                            rect.set(mViews.get(i).xL, mViews.get(i).yL, mViewSize + mViews.get(i).xL, mViewSize + mViews.get(i).yL);

                        if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                            mViews.get(i).isDraging = true;
                            // The drag image is the icon grown by 15dp in each dimension, which
                            // makes the picked-up icon look lifted.
                            int templateSize = (int) FileUtils.dpToPx(15, mContext);

                            if (mViews.get(i).icon != null)
                                mViews.get(i).tempBmp = Bitmap.createScaledBitmap(mViews.get(i).icon, mViews.get(i).icon.getWidth() + templateSize, mViews.get(i).icon.getHeight() + templateSize, true);
                            currentView = mViews.get(i);
                            currentIndex = i;
                            if (isInDragMode) {
                                // Each type gets its own context menu, placed next to the icon's
                                // stored corner for the current orientation. System icons and
                                // locked or hidden folders share one menu.
                                switch (mViews.get(i).type) {
                                    case "AppIcon":
                                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                                            createAppMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        else
                                            createAppMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        break;
                                    case "AppFolderIcon":
                                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                                            createFolderMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        else
                                            createFolderMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        break;
                                    case "FileFolderIcon":
                                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                                            createFileFolderMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        else
                                            createFileFolderMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        break;
                                    case "AppAdIcon":
                                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                                            createAdAppMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        else
                                            createAdAppMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        break;
                                    case "SystemIcon":
                                    case "LockedAppFolderIcon":
                                    case "HiddenAppFolderIcon":
                                        createSystemMenu(mViews.get(i));
                                        break;
                                }

                                // Builds the shadow that previewSwap shows over the target cell,
                                // then draws a blurred outline into it.
                                tempShadowBitmap = ShadowHelper.getInstance(mContext).createMediumDropShadow(mViews.get(i).icon);
                                if (tempShadowBitmap != null) {
                                    Canvas tmpCanvas = new Canvas(tempShadowBitmap);
                                    ShadowHelper.getInstance(mContext).applyExpensiveOutlineWithBlur(tempShadowBitmap, tmpCanvas);
                                }
                            }
                            showDesktopMenu = false;
                            break;
                        }
                    }
                }

                // Nothing was hit, so the desktop menu opens instead.
                if (showDesktopMenu) {
                    createDesktopMenu();
                }
                invalidate();

                // Marks a folder as movable across pages only when the database lists no folders
                // inside it for that label, page and type.
                if (currentView != null)
                    if (currentView.type.equals("AppFolderIcon")) {
                        List<AppEntity> mItems = FileExplorerApp.getDatabase().getItemDao().folderHasFolders(currentView.label, currentView.pageNo, currentView.type);
                        folderMovable = mItems == null || mItems.size() == 0;
                    }
                return true;
            } else {
                return true;
            }
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int touchX = (int) event.getX();
        // The page's own coordinates, as the stored item positions are: the page may lie below
        // a bar (the top panel), so raw screen coordinates would not line up.
        int touchY = (int) event.getY();

        // Any multi-pointer event sets isTwoFingers; ACTION_UP clears it 100ms later.
        if (event.getPointerCount() > 1)
            myGestureListener.isTwoFingers = true;

        switch (event.getAction()) {

            // A new gesture resets the drag state, stores the down point in both the down and move
            // arrays, and closes any open menu.
            case MotionEvent.ACTION_DOWN:

                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

                isInDragMode = false;
                currentIndex = -1;
                lastTouchDownXY[0] = touchX;
                lastTouchDownXY[1] = touchY;
                lastTouchMoveXY[0] = touchX;
                lastTouchMoveXY[1] = touchY;
                hideMenu();

                // In resize mode, the screen size and the widget's database row are loaded, and
                // the edge zone under the down point is found. An empty result means moves will
                // not resize.
                if (currentView != null && isResizeEnabled) {
                    screen_width = FileUtils.getRealScreenSize((Activity) mContext, false);
                    screen_height = FileUtils.getRealScreenSize((Activity) mContext, true);
                    widget = FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", currentView.isSystemWidget, currentView.widgetId, "ASC");
                    resizeRect = drawResizeWidgetRect();
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // A menu closes only after the finger moves more than 10px from the last stored
                // point, so the slight movement during a long press keeps it open.
                if (isMenuVisible && (Math.abs(lastTouchMoveXY[0] - touchX) > 10 || Math.abs(lastTouchMoveXY[1] - touchY) > 10))
                    hideMenu();

                // Resizing runs before the move point is updated, so applyMovement sees the
                // previous finger position.
                if (currentView != null && isResizeEnabled && !resizeRect.isEmpty())
                    applyMovement();

                lastTouchMoveXY[0] = touchX;
                lastTouchMoveXY[1] = touchY;

                // Edge paging applies only to app icons, file folders and folders marked movable,
                // never to widgets or system icons.
                if (currentView != null && (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || (folderMovable && currentView.type.equals("AppFolderIcon")))) {

                    // Example at 3px per dp: the strip is 90px, so on a 1080px page, x 1000 (80px
                    // from the right) starts the timer. Leaving the strip cancels it.
                    if (touchX < FileUtils.dpToPx(30, mContext) || getWidth() - touchX < FileUtils.dpToPx(30, mContext)) {
                        if (!isTimerRunning) {
                            isTimerRunning = true;
                            countDownTimer.start();
                        }
                    } else {
                        if (isTimerRunning) {
                            isTimerRunning = false;
                            countDownTimer.cancel();
                        }
                    }
                }
                invalidate();

                break;

            // Clears the grab offsets, so the next widget drag measures a fresh one.
            case MotionEvent.ACTION_UP:

                diff_left = 0;
                diff_top = 0;

                // A gesture that did not end in drag mode leaves resize mode and clears any
                // grabbed edge.
                if (!isInDragMode) {
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                    }
                    if (!resizeRect.isEmpty())
                        resizeRect = "";
                }

                // Pager swiping comes back unless a widget is still in resize mode.
                if (!isResizeEnabled)
                    ((MainActivity) mContext).pager.setPagingEnabled(true);

                // Delayed, so two-finger state is still visible to detector callbacks that run for
                // this same up event.
                if (myGestureListener.isTwoFingers)
                    postDelayed(() -> myGestureListener.isTwoFingers = false, 100);

                ((MainActivity) mContext).fl_drawing.setVisibility(GONE);
                ((MainActivity) mContext).fl_drawing.clearDrawing();

                // Drop: clears the drag flags, recycles the enlarged drag image, and lets
                // swapIcons act on the last move point.
                if (currentView != null && isInDragMode) {

                    isInDragMode = false;
                    currentView.isDraging = false;
                    if (currentView.tempBmp != null) {
                        currentView.tempBmp.recycle();
                        currentView.tempBmp = null;
                    }
                    swapIcons();
                }

                // Stored before the gesture detector gets this event at the end of the method, so
                // a tap callback can read the up point.
                lastTouchUpXY[0] = touchX;
                lastTouchUpXY[1] = touchY;
                ShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);

                invalidate();
                // If the pager moved during the drag, the target page's view holds a copy of the
                // item. A successful addShortcut with that copy deletes the original row and turns
                // its cell into an empty one.
                int currentItem = ((MainActivity) mContext).pager.getCurrentItem();
                if (currentView != null)
                    if (currentView.pageNo != currentItem) {

                        DesktopView desktopView = ((MainActivity) mContext).pagerAdapter.views.get(currentItem);
                        if (desktopView != null) {
                            ViewItem reqInfo = desktopView.currentView;
                            if (((MainActivity) mContext).addShortcut(reqInfo)) {
                                // A folder's contents move to the new page before the folder row
                                // itself is deleted.
                                if (currentView.type.equals("AppFolderIcon"))
                                    FileExplorerApp.getDatabase().getItemDao().updateAllFolderItemsPage(currentView.label, currentView.pageNo, currentItem);
                                FileExplorerApp.getDatabase().getAppDao().deleteItem(currentView);
                                currentView.type = "AppEmpty";
                                if (currentView.icon != null) {
                                    currentView.icon.recycle();
                                    currentView.icon = null;
                                    currentView = null;
                                }
                            } else
                                currentView = null;
                        }
                        // Lets the next edge hold start a new countdown.
                        isTimerRunning = false;
                    }
                folderMovable = false;
                break;

            default:
                invalidate();
                break;

        }
        // Scale detection always runs; ordinary gestures are skipped while isEventConsumed is set.
        // Returning false lets View's default handling raise long clicks.
        scaleGestureDetector.onTouchEvent(event);
        if (!isEventConsumed)
            mGesture.onTouchEvent(event);
        return false;
    }

    /**
     * Computes and stores the grid size. Before layout, height is screen height minus 65dp and
     * width is screen width.
     */
    public int getGridSize() {
        if (getHeight() == 0)
            height = (int) (FileUtils.getRealScreenSize((Activity) mContext, true) - FileUtils.dpToPx(65, mContext));
        else
            height = getHeight();

        if (getWidth() == 0)
            width = FileUtils.getRealScreenSize((Activity) mContext, false);
        else
            width = getWidth();

        int x_margin = (int) FileUtils.dpToPx(13, mContext);

        // The division is integer, so each count is the number of whole cells that fit. Example at
        // 3px per dp: height 2000 / (225 + 42) gives 7 rows; (1080 - 78) / (225 + 15) gives 4
        // columns, so 28 cells.
        totalRows = (int) Math.ceil((height) / (mViewSize + ySpacing));
        totalCol = (int) Math.ceil((width - 2 * x_margin) / (mViewSize + xSpacing));
        totalGridSize = totalRows * totalCol;

        return totalGridSize;
    }

    /**
     * Fills positions column by column, top to bottom. It needs getGridSize to have set the totals
     * and width first. Items that already have coordinates keep them, and empty fillers are added
     * until mViews holds totalGridSize entries.
     */
    private void calculateGridPositions(int pageNo) {
        int x_margin = (int) FileUtils.dpToPx(13, mContext);

        int pos_x = x_margin;
        int pos_y = ySpacing;
        // Leftover width is shared among the column gaps. Example: width 1080, margin 39, 4
        // columns of 240: extraSpacing 39/6 = 6, colSpacing (1080 - 78 - 960)/3 + 6 = 20, so the
        // columns start at 39, 299, 559 and 819.
        int extraSpacing = x_margin / (totalCol + 2);
        int colSpacing = (width - 2 * x_margin - (mViewSize + xSpacing) * totalCol) / (totalCol - 1) + extraSpacing;
        int i = 0;
        int row = 0;

        while (i < totalGridSize) {

            // After totalRows cells the column is full: the row count resets, y returns to
            // ySpacing, and x moves one column to the right.
            if (row == totalRows) {
                row = 0;
                pos_y = ySpacing;
                pos_x += mViewSize + xSpacing + colSpacing;
            }

            row++;

            // The first cell of each column stays at ySpacing; every later one moves down by a
            // cell plus ySpacing. Example: 42, 309, 576 for a 225px cell with 42px spacing.
            if (i % totalRows != 0)
                pos_y = pos_y + ySpacing + mViewSize;

            // Cells within the loaded list are placed only when still unplaced in the current
            // orientation.
            if (i < mViews.size()) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (mViews.get(i).xP == -1 && mViews.get(i).yP == -1) {
                        mViews.get(i).xP = pos_x;
                        mViews.get(i).yP = pos_y;
                    }
                } else {
                    if (mViews.get(i).xL == -1 && mViews.get(i).yL == -1) {
                        mViews.get(i).xL = pos_x;
                        mViews.get(i).yL = pos_y;

                    }
                }

            } else {
                // Cells beyond the loaded list become AppEmpty placeholders for this page, so a
                // drop can swap into them.
                ViewItem shortCutEmpty = new ViewItem();
                shortCutEmpty.type = "AppEmpty";
                shortCutEmpty.pageNo = pageNo;

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (shortCutEmpty.xP == -1 && shortCutEmpty.yP == -1) {
                        shortCutEmpty.xP = pos_x;
                        shortCutEmpty.yP = pos_y;
                    }
                } else {
                    if (shortCutEmpty.xL == -1 && shortCutEmpty.yL == -1) {
                        shortCutEmpty.xL = pos_x;
                        shortCutEmpty.yL = pos_y;
                    }
                }
                mViews.add(shortCutEmpty);
            }
            i++;
        }
    }

    /**
     * Grid option 0, 1 or 2 selects cell size, padding, icon size, text size and label length.
     * Cell size and padding are then turned into pixels here.
     */
    public void setViewParams() {
        switch (LauncherPrefs.getGridPos(mContext)) {
            case 0:
                mViewSize = 75;
                mViewPadding = 30;
                iconScaledSize = 45;
                textSize = 12;
                maxTextLength = 12;
                break;
            case 1:
                mViewSize = 65;
                mViewPadding = 25;
                iconScaledSize = 40;
                textSize = 11;
                maxTextLength = 11;
                break;
            case 2:
                mViewSize = 60;
                mViewPadding = 25;
                iconScaledSize = 35;
                textSize = 10;
                maxTextLength = 10;
                break;
        }
        mViewSize = DesktopUtils.dpToPx(mViewSize, mContext);
        mViewPadding = DesktopUtils.dpToPx(mViewPadding, mContext);
    }

    /**
     * Resolves the drop at the last move point. A widget may be saved where it now is or removed
     * through the remove target; a dragged icon is swapped with the cell under it or filed into a
     * folder.
     */
    private void swapIcons() {
        // Icon hit boxes are widened by a third of a cell to the right and below. Example: a 225px
        // cell is hit-tested as 300px square from its corner.
        int padding = mViewSize / 3;

        for (int i = 0; i < mViews.size(); i++) {

            Rect rect = new Rect();

            // A widget whose rectangle contains the drop point has its position, already moved
            // live by drawIcons, saved for the current page.
            if (mViews.get(i).type.equals("AppWidget")) {
                if (mViews.get(i).view != null) {

                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        rect.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                    else
                        rect.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);

                    if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {

                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            FileExplorerApp.getDatabase().getItemDao().updateItemPortrait(mViews.get(i), ((MainActivity) mContext).pager.getCurrentItem());
                        } else {
                            FileExplorerApp.getDatabase().getItemDao().updateItemLandscape(mViews.get(i), ((MainActivity) mContext).pager.getCurrentItem());
                        }
                    }
                    Rect removeRect = new Rect();
                    removeRect.set(getWidth() / 2 - removeTextWidth / 2, getHeight() - 50 - removeTextHeight / 2, getWidth() / 2 + removeTextWidth / 2, getHeight() - 50 + removeTextHeight / 2);
                    // Removal happens only when the widget's rectangle fully covers the "X Remove"
                    // rectangle, so the widget has to be dragged down over the text.
                    if (rect.contains(removeRect)) {
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_scale_down);
                        mViews.get(i).view.startAnimation(anim);
                        // Some built-in widget ids also drop MainActivity's reference to their
                        // widget; for 10002 the battery receiver is unregistered, and for 10007
                        // the media player is released.
                        switch (mViews.get(i).widgetId) {
                            case 10003:
                                ((MainActivity) mContext).storageWidget = null;
                                break;
                            case 10002:
                                ((MainActivity) mContext).batteryWidget = null;
                                if (((MainActivity) mContext).batteryChangerReceiver != null)
                                    mContext.unregisterReceiver(((MainActivity) mContext).batteryChangerReceiver);
                                break;
                            case 10005:
                                ((MainActivity) mContext).ramWidget = null;
                                break;
                            case 10007:
                                if (((MainActivity) mContext).musicWidget != null) {
                                    ((MainActivity) mContext).musicWidget.releaseMediaPlayer();
                                    ((MainActivity) mContext).musicWidget = null;
                                }
                                break;
                        }
                        // The widget row is deleted before the view and the list entry are
                        // removed.
                        FileExplorerApp.getDatabase().getItemDao().removeWidget(mViews.get(i).widgetId);

                        // Removing a system widget that was in resize mode also ends this page's
                        // resize mode.
                        if (mViews.get(i).isResizeEnabled) {
                            if (mViews.get(i).isSystemWidget)
                                isResizeEnabled = false;
                        }

                        removeView(mViews.get(i).view);
                        // The loop stops right after removal, since the list has shifted under the
                        // index.
                        mViews.remove(i);
                        hideMenu();
                        break;
                    }
                }

            } else {

                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    rect.set(mViews.get(i).xP, mViews.get(i).yP, (mViewSize + padding) + mViews.get(i).xP, (mViewSize + padding) + mViews.get(i).yP);
                else
                    rect.set(mViews.get(i).xL, mViews.get(i).yL, (mViewSize + padding) + mViews.get(i).xL, (mViewSize + padding) + mViews.get(i).yL);

                if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    // Only an icon being dragged (currentIndex set) and dropped onto another cell
                    // triggers playSwap.
                    if (currentIndex != -1 && currentIndex != i) {
                        playSwap(currentIndex, i);
                        break;
                    }
                }
            }
        }
        // Cleared even when nothing was swapped, ending the drag.
        currentIndex = -1;
    }

    /**
     * Moves widget entries out of mViews, so calculateGridPositions lays out icons only, and
     * returns them to be added back.
     */
    private ArrayList<ViewItem> removeWidgetsFromList() {
        ArrayList<ViewItem> widgets = new ArrayList<>();

        // The number of passes is the count of "Widgets" rows for the current page. Each pass
        // takes the first widget left in the list, and a pass that finds none removes nothing.
        int widgetsCount = FileExplorerApp.getDatabase().getAppDao().getFolderItems(((MainActivity) mContext).pager.getCurrentItem(), "Widgets").size();
        for (int i = 0; i < widgetsCount; i++) {
            for (int j = 0; j < mViews.size(); j++) {
                if (mViews.get(j).type.equals("AppWidget")) {
                    widgets.add(mViews.get(j));
                    mViews.remove(j);
                    break;
                }
            }
        }
        return widgets;
    }

    /**
     * Gives the search widget a default spot, 20dp from the left and 75dp above the bottom. This
     * happens only when it is unplaced in that orientation; the spot is saved and copied to the
     * matching list entry.
     */
    private void setSearchWidgetPos(boolean forLandscape) {
        List<AppEntity> widget = FileExplorerApp.getDatabase().getItemDao().getSearchWidget("Widgets", 10006, "ASC", Integer.parseInt(String.valueOf(((MainActivity) mContext).pager.getCurrentItem())));
        if (widget != null && widget.size() > 0) {
            if (forLandscape) {
                if (widget.get(0).xL == -1 && widget.get(0).yL == -1) {
                    widget.get(0).xL = DesktopUtils.dpToPx(20, mContext);
                    widget.get(0).yL = (int) (getHeight() - FileUtils.dpToPx(75, mContext));
                    FileExplorerApp.getDatabase().getAppDao().update(widget.get(0));
                    for (int i = 0; i < mViews.size(); i++)
                        if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).widgetId == 10006) {
                            mViews.get(i).xL = DesktopUtils.dpToPx(20, mContext);
                            mViews.get(i).yL = (int) (getHeight() - FileUtils.dpToPx(75, mContext));
                        }
                }
            } else {
                if (widget.get(0).xP == -1 && widget.get(0).yP == -1) {
                    widget.get(0).xP = DesktopUtils.dpToPx(20, mContext);
                    widget.get(0).yP = (int) (getHeight() - FileUtils.dpToPx(75, mContext));
                    FileExplorerApp.getDatabase().getAppDao().update(widget.get(0));
                    for (int i = 0; i < mViews.size(); i++)
                        if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).widgetId == 10006) {
                            mViews.get(i).xP = DesktopUtils.dpToPx(20, mContext);
                            mViews.get(i).yP = (int) (getHeight() - FileUtils.dpToPx(75, mContext));
                        }
                }
            }
        }
    }

    /**
     * Full rebuild of this page. Old bitmaps are recycled and widget views removed, sizes are
     * recomputed, data and icons are reloaded, and on the first run per page and orientation the
     * grid positions are computed and saved.
     */
    public void refreshAppGrid() {

        setViewParams();
        // Icons are recycled here because the list is about to be replaced, and the new items get
        // fresh bitmaps below.
        if (mViews != null) {
            for (int i = 0; i < mViews.size(); i++) {
                if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null)
                    removeView(mViews.get(i).view);
                else {
                    if (mViews.get(i).icon != null) {
                        mViews.get(i).icon.recycle();
                        mViews.get(i).icon = null;
                    }
                }
            }
        }

        // Read before the sizes are computed, since every position branch below depends on it.
        orientation = getResources().getConfiguration().orientation;
        // Example at 3px per dp: a 225px cell with 90px padding gives a 135px icon.
        iconScaledSize = mViewSize - mViewPadding;
        ySpacing = (int) FileUtils.dpToPx(14, mContext);
        xSpacing = (int) FileUtils.dpToPx(5, mContext);
        totalGridSize = getGridSize();
        int pageNo = 0;

        // Finds this view's page index in the adapter; a view not found there uses page 0.
        for (int i = 0; i < ((MainActivity) mContext).pagerAdapter.views.size(); i++) {
            if (this.equals(((MainActivity) mContext).pagerAdapter.views.get(i))) {
                pageNo = i;
                break;
            }
        }
        // Loads up to totalGridSize items for this page from the "Desktop" rows in ascending
        // order.
        mViews = DesktopUtils.getGridData("Desktop", "ASC", totalGridSize, pageNo);

        for (int i = 0; i < mViews.size(); i++) {

            // setBitmapAndText fills the item's icon and returns the same item.
            if (!mViews.get(i).type.equals("AppWidget"))
                mViews.get(i).icon = setBitmapAndText(mViews.get(i)).icon;
            else {
                if (mViews.get(i).type.equals("AppWidget")) {
                    if (mViews.get(i).view == null) {
                        mViews.get(i).view = DesktopUtils.createWidgetView(mContext, mViews.get(i));
                        try {
                            if (mViews.get(i).view != null) {
                                addView(mViews.get(i).view);
                                LayoutParams layoutParams = (LayoutParams) mViews.get(i).view.getLayoutParams();

                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    // The margins are applied only when both stored coordinates
                                    // are positive; otherwise the view stays at FrameLayout's
                                    // default spot.
                                    if (mViews.get(i).xP > 0 && mViews.get(i).yP > 0) {
                                        layoutParams.leftMargin = mViews.get(i).xP;
                                        layoutParams.topMargin = mViews.get(i).yP;
                                        mViews.get(i).view.setLayoutParams(layoutParams);
                                    }
                                } else {
                                    if (mViews.get(i).xL > 0 && mViews.get(i).yL > 0) {
                                        layoutParams.leftMargin = mViews.get(i).xL;
                                        layoutParams.topMargin = mViews.get(i).yL;
                                        mViews.get(i).view.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        int scaledSize;
        // Scales the shared icon background to the icon size, or to 45dp when that size is not
        // positive. This runs after the icons above were built, so those used the background as it
        // was before.
        if (((MainActivity) mContext).iconBg != null) {
            if (((MainActivity) mContext).iconBg.getHeight() > 0 && ((MainActivity) mContext).iconBg.getWidth() > 0) {
                if (iconScaledSize > 0) {
                    scaledSize = iconScaledSize;
                    Bitmap bm = ((MainActivity) mContext).iconBg;
                    ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(bm, scaledSize, scaledSize, true);
                } else {
                    scaledSize = (int) FileUtils.dpToPx(45, mContext);
                    iconScaledSize = scaledSize;
                    Bitmap bm = ((MainActivity) mContext).iconBg;
                    ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(bm, scaledSize, scaledSize, true);
                }
            }
        }

        // First-run flags are stored per page and per orientation, so each orientation gets its
        // own saved layout.
        boolean portFirstTime = LauncherPrefs.getPortFirstTime(mContext, String.valueOf(pageNo));
        boolean landFirstTime = LauncherPrefs.getLandFirstTime(mContext, String.valueOf(pageNo));

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            // The widgets are taken out while positions are computed and saved, then added back
            // after the flag is cleared.
            if (portFirstTime) {
                ArrayList<ViewItem> widgets = removeWidgetsFromList();
                calculateGridPositions(pageNo);
                DesktopUtils.saveData(mViews, false, totalGridSize, pageNo);
                LauncherPrefs.setPortFirstTime(mContext, String.valueOf(pageNo), false);
                mViews.addAll(widgets);
            }
            setSearchWidgetPos(false);

        } else {

            if (landFirstTime) {
                ArrayList<ViewItem> widgets = removeWidgetsFromList();
                calculateGridPositions(pageNo);
                DesktopUtils.saveData(mViews, true, totalGridSize, pageNo);
                LauncherPrefs.setLandFirstTime(mContext, String.valueOf(pageNo), false);
                mViews.addAll(widgets);
            }
            setSearchWidgetPos(true);
        }

        invalidate();
    }

    /**
     * Dropping onto a folder files the dragged item into it; dropping onto any other cell
     * exchanges the two cells' positions for the current orientation.
     */
    private void playSwap(int currentIndex, int i) {

        if (currentIndex == i)
            return;

        // Ad icons, system icons and locked or hidden folders cannot go into a folder; such a drop
        // falls through to a plain swap.
        if (mViews.get(i).type.equals("AppFolderIcon") && !mViews.get(currentIndex).type.equals("AppAdIcon") && !mViews.get(currentIndex).type.equals("LockedAppFolderIcon") && !mViews.get(currentIndex).type.equals("HiddenAppFolderIcon") && !mViews.get(currentIndex).type.equals("SystemIcon")) {
            List<AppEntity> ShortCutList = FileExplorerApp.getDatabase().getAppDao().findMatching(mViews.get(currentIndex).label, mViews.get(i).label, mViews.get(currentIndex).type, ((MainActivity) mContext).pager.getCurrentItem());

            boolean shortcutExists = false;
            // An item already in the folder with the same label and the same user flag blocks the
            // drop, and a toast explains why.
            if (ShortCutList.size() > 0) {
                for (int k = 0; k < ShortCutList.size(); k++) {
                    if (ShortCutList.get(k).label.equals(mViews.get(currentIndex).label) && ShortCutList.get(k).isCurrentUser == mViews.get(currentIndex).isCurrentUser) {
                        shortcutExists = true;
                        break;
                    }
                }
            }

            if (shortcutExists) {
                Toast.makeText(mContext, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                return;
            }

            // A folder takes at most 20 items, and a folder dropped onto a folder with the same
            // label is ignored.
            ArrayList<ViewItem> shortcutData = DesktopUtils.getData(mViews.get(i).label, "ASC", ((MainActivity) mContext).pager.getCurrentItem());

            if (shortcutData.size() < 20) {
                if (!mViews.get(i).label.equals(mViews.get(currentIndex).label)) {

                    DesktopUtils.addToFolder(mViews.get(i).label, mViews.get(currentIndex));
                    // The dragged cell becomes empty in memory, and its database row is deleted.
                    mViews.get(currentIndex).type = "AppEmpty";
                    mViews.get(currentIndex).icon = null;
                    FileExplorerApp.getDatabase().getAppDao().deleteItem(mViews.get(currentIndex));
                    postDelayed(() -> invalidate(), 100);
                }
            } else {
                Toast.makeText(mContext, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The dragged item's old coordinates for both orientations are saved before being
        // overwritten.
        ViewItem shortCutTemp;
        shortCutTemp = mViews.get(currentIndex);
        int tempXP = shortCutTemp.xP;
        int tempYP = shortCutTemp.yP;
        int tempXL = shortCutTemp.xL;
        int tempYL = shortCutTemp.yL;

        // Only the current orientation's coordinates change, and both items are written back for
        // the current page. Example: A at (39,42) and B at (299,42) become A (299,42) and B
        // (39,42).
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViews.get(currentIndex).xP = mViews.get(i).xP;
            mViews.get(currentIndex).yP = mViews.get(i).yP;
            FileExplorerApp.getDatabase().getItemDao().updateItemPortrait(mViews.get(currentIndex), ((MainActivity) mContext).pager.getCurrentItem());
        } else {
            mViews.get(currentIndex).xL = mViews.get(i).xL;
            mViews.get(currentIndex).yL = mViews.get(i).yL;
            FileExplorerApp.getDatabase().getItemDao().updateItemLandscape(mViews.get(currentIndex), ((MainActivity) mContext).pager.getCurrentItem());
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViews.get(i).xP = tempXP;
            mViews.get(i).yP = tempYP;
            FileExplorerApp.getDatabase().getItemDao().updateItemPortrait(mViews.get(i), ((MainActivity) mContext).pager.getCurrentItem());
        } else {
            mViews.get(i).xL = tempXL;
            mViews.get(i).yL = tempYL;
            FileExplorerApp.getDatabase().getItemDao().updateItemLandscape(mViews.get(i), ((MainActivity) mContext).pager.getCurrentItem());
        }
        invalidate();
        isMenuVisible = false;
        // The second redraw 100ms later repaints once the swap has settled.
        postDelayed(() -> invalidate(), 100);
    }


    /**
     * Touch handling for an event delivered to a view inside a widget. Adding the parent
     * LinearLayout's position turns event coordinates into this page's coordinates, and the drop
     * goes through the same swapIcons path.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void systemWidgetTouch(View v, MotionEvent event) {

        // The local names width and height hide the fields and hold the parent's x and y, not
        // sizes.
        LinearLayout parent = (LinearLayout) v.getParent();
        int width = (int) parent.getX();
        int height = (int) parent.getY();

        int touchX = (int) (event.getX() + width);
        int touchY = (int) (event.getY() + height);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

                // On down, the parent's origin, not the finger, is stored as both the down and
                // move point.
                lastTouchDownXY[0] = width;
                lastTouchDownXY[1] = height;
                lastTouchMoveXY[0] = width;
                lastTouchMoveXY[1] = height;
                hideMenu();
                break;

            case MotionEvent.ACTION_MOVE:

                if (isMenuVisible && (Math.abs(lastTouchMoveXY[0] - (event.getX() + width)) > 10 || Math.abs(lastTouchMoveXY[1] - (event.getY() + height)) > 10))
                    hideMenu();

                lastTouchMoveXY[0] = touchX;
                lastTouchMoveXY[1] = touchY;

                // The grab offset is set on the first move only, since ACTION_UP resets it to
                // zero. Example: parent at (100,500) and event (30,20) give a touch point
                // (130,520) and an offset (30,20).
                if (diff_left == 0 && diff_top == 0) {
                    diff_left = lastTouchMoveXY[0] - width;
                    diff_top = lastTouchMoveXY[1] - height;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:

                diff_left = 0;
                diff_top = 0;

                // Unlike onTouch, this path neither recycles a drag image nor hides the overlay
                // before swapping.
                if (currentView != null && isInDragMode) {

                    isInDragMode = false;
                    currentView.isDraging = false;
                    swapIcons();
                }

                lastTouchUpXY[0] = touchX;
                lastTouchUpXY[1] = touchY;
                ShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                break;

            default:
                invalidate();
                break;

        }
        // Only the gesture detector gets these events; the scale detector does not.
        mGesture.onTouchEvent(event);
    }

    /**
     * Reloads this page's widgets. Views are removed first, then their list entries, and fresh
     * data is added and laid out.
     */
    public void refreshWidgets() {

        if (mViews != null) {
            int widgetCount = 0;
            for (int i = 0; i < mViews.size(); i++) {
                if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null) {
                    removeView(mViews.get(i).view);
                    widgetCount++;
                }
            }

            // Removal happens in a second pass of first-match deletions, so the first loop's
            // indexes stay valid. Entries with no view stay in the list and get one below.
            for (int i = 0; i < widgetCount; i++) {
                for (int j = 0; j < mViews.size(); j++) {
                    if (mViews.get(j).type.equals("AppWidget") && mViews.get(j).view != null) {
                        mViews.remove(j);
                        break;
                    }
                }
            }
        }

        // Widget data is loaded for the pager's current page, not for this view's own page index.
        ArrayList<ViewItem> widgets = DesktopUtils.getWidgetsData(((MainActivity) mContext).pager.getCurrentItem());
        mViews.addAll(widgets);

        for (int i = 0; i < mViews.size(); i++) {

            if (mViews.get(i).type.equals("AppWidget")) {
                if (mViews.get(i).view == null) {
                    mViews.get(i).view = DesktopUtils.createWidgetView(mContext, mViews.get(i));
                    // currentView ends up as the last widget given a new view.
                    currentView = mViews.get(i);
                    addView(mViews.get(i).view);
                    LayoutParams layoutParams = (LayoutParams) mViews.get(i).view.getLayoutParams();

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (mViews.get(i).xP > 0 && mViews.get(i).yP > 0) {
                            layoutParams.leftMargin = mViews.get(i).xP;
                            layoutParams.topMargin = mViews.get(i).yP;
                            mViews.get(i).view.setLayoutParams(layoutParams);
                        }
                    } else {
                        if (mViews.get(i).xL > 0 && mViews.get(i).yL > 0) {
                            layoutParams.leftMargin = mViews.get(i).xL;
                            layoutParams.topMargin = mViews.get(i).yL;
                            mViews.get(i).view.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Picks a source image by item type, then composes it into a full mViewSize cell bitmap with a
     * shadow. The item is returned with its icon replaced.
     */
    public ViewItem setBitmapAndText(ViewItem item) {

        switch (item.type) {

            case "AppFolderIcon":
            case "HiddenAppFolderIcon":
            case "FileFolderIcon":
            case "LockedAppFolderIcon":
            case "SystemIcon":

                // Folder and system icons use a drawable named by resIdName in this app. A themed
                // item tries the theme package's drawable first and falls back when it is missing
                // or the package is not found.
                int resID = mContext.getResources().getIdentifier(item.resIdName, "drawable", mContext.getPackageName());
                if (!item.useTheme) {
                    getDesktopItemIcon(resID, item);
                } else {
                    if (item.themeResIdName != null && item.themePackage != null && !item.themePackage.equals("")) {
                        try {
                            PackageManager pkManager = mContext.getPackageManager();
                            Resources resourcesForGetting = pkManager.getResourcesForApplication(item.themePackage);
                            int themeDrawable = resourcesForGetting.getIdentifier(item.themeResIdName, "drawable", item.themePackage);
                            int main_drawable = 0;
                            if (themeDrawable > 0) {
                                main_drawable = themeDrawable;
                                item.icon = DesktopUtils.createIconBitmap(mContext,
                                        DesktopUtils.loadDrawable(main_drawable, mContext, item.themePackage));
                            } else
                                getDesktopItemIcon(resID, item);

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getDesktopItemIcon(resID, item);
                        }
                    } else
                        getDesktopItemIcon(resID, item);
                }
                break;

            case "AppIcon":
                if (!item.useTheme) {
                    // Three specific labels get drawables bundled with this app, one of them only
                    // for the current user; every other untheme app icon comes from IconLoader.
                    if ((item.label.equals("WhatsApp") && item.isCurrentUser) || item.label.equals("YouTube") || item.label.equals("Google")) {
                        switch (item.label) {
                            case "YouTube":
                                getDesktopItemIcon(mContext.getResources().getIdentifier("google_youtube", "drawable", mContext.getPackageName()), item);
                                break;

                            case "WhatsApp":
                                getDesktopItemIcon(mContext.getResources().getIdentifier("whatsapp", "drawable",
                                        mContext.getPackageName()), item);
                                break;

                            case "Google":
                                getDesktopItemIcon(mContext.getResources().getIdentifier("google_app", "drawable",
                                        mContext.getPackageName()), item);
                                break;
                        }
                    } else
                        item.icon = IconLoader.getAppsBitmap(mContext, item);
                } else {
                    if (item.themeResIdName != null && item.themePackage != null && !item.themePackage.equals("")) {
                        try {
                            PackageManager pkManager = mContext.getPackageManager();
                            Resources resourcesForGetting = pkManager.getResourcesForApplication(item.themePackage);
                            int themeDrawable = resourcesForGetting.getIdentifier(item.themeResIdName, "drawable", item.themePackage);
                            int main_drawable = 0;
                            if (themeDrawable > 0) {
                                main_drawable = themeDrawable;
                                item.icon = DesktopUtils.createIconBitmap(mContext,
                                        DesktopUtils.loadDrawable(main_drawable, mContext, item.themePackage));
                            } else {
                                // A themed app with no theme drawable uses its own icon with
                                // useMask set, so it is later masked onto the shared icon
                                // background.
                                item.icon = IconLoader.getAppsBitmap(mContext, item);
                                item.useMask = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            item.icon = IconLoader.getAppsBitmap(mContext, item);
                            item.useMask = true;
                        }
                    } else {
                        item.icon = IconLoader.getAppsBitmap(mContext, item);
                        item.useMask = true;
                    }
                }

                break;
            // Ad items reuse the shared adsBitmap and stay without an icon while it is null.
            case "AppAdIcon":
                if (adsBitmap != null)
                    item.icon = adsBitmap;
                break;
        }

        // The cell bitmap uses ARGB_4444. If no live source icon was found, it is discarded and
        // the item keeps whatever icon it had.
        Bitmap desktopIcon = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(desktopIcon);

        if (item.icon != null && !item.icon.isRecycled()) {
            Bitmap appIconInside = item.icon;
            // Masked items are composed onto iconBg; all others are scaled to iconScaledSize.
            if (((MainActivity) mContext).iconBg != null && item.useMask) {
                item.icon = getMask(appIconInside, ((MainActivity) mContext).iconBg);

            } else {
                item.icon = Bitmap.createScaledBitmap(appIconInside, iconScaledSize, iconScaledSize, true);
            }
            // The icon is drawn at the top of the cell, inset by half the padding, leaving the
            // lower part for the label drawn in drawText.
            mCanvas.drawBitmap(item.icon, mViewPadding / 2, 0, null);

            // The source is recycled only when the result's width differs from iconScaledSize,
            // which is the case where it cannot be the same bitmap as the result.
            if (iconScaledSize != item.icon.getWidth() && !appIconInside.isRecycled())
                appIconInside.recycle();
            if (!item.icon.isRecycled())
                item.icon.recycle();
            // The cell bitmap, shadowed, becomes the item's final icon.
            item.icon = ShadowIconHelper.getInstance(mContext).recreateIcon(desktopIcon);
        }
        return item;
    }

    /**
     * Decodes the resource as a bitmap. If that fails for a valid id, such as a drawable that is
     * not a bitmap, it loads the Drawable and turns it into a bitmap; an id of 0 leaves the icon
     * as returned by the decode.
     */
    private void getDesktopItemIcon(int resID, ViewItem item) {
        item.icon = BitmapFactory.decodeResource(getResources(), resID);
        if (item.icon == null && resID > 0) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), resID, null);
            if (drawable != null)
                item.icon = DesktopUtils.createIconBitmap(mContext, drawable);
        }
    }

    public Bitmap getMask(Bitmap iconImage, Bitmap bg) {
        // Example: iconScaledSize 135 with a factor of 0.7 gives 94px; with no factor, the
        // fallback mask's width is used.
        int defaultBgSize = 0;
        if (((MainActivity) mContext).launcherParam != null && ((MainActivity) mContext).launcherParam.icon_size_factor > 0)
            defaultBgSize = (int) (iconScaledSize * ((MainActivity) mContext).launcherParam.icon_size_factor);
        else defaultBgSize = local_icon_mask.getWidth();

        Bitmap defaultBgScaled = Bitmap.createScaledBitmap(iconImage, defaultBgSize, defaultBgSize, true);

        // The result is the size of the background; the masked icon is centred on it, and the
        // front panel, when present, is drawn over everything.
        Bitmap resultMask = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultMask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bg, 0, 0, paint); // draw bg
        // draw app image with mask
        Bitmap appMask = null;
        if (((MainActivity) mContext).icon_mask != null)
            appMask = colorShader.mask(defaultBgScaled, ((MainActivity) mContext).icon_mask);
        else
            appMask = colorShader.mask(defaultBgScaled, local_icon_mask);
        // The background's width is used for both offsets, which centres correctly on the square
        // background refreshAppGrid produces.
        canvas.drawBitmap(appMask, bg.getWidth() / 2 - appMask.getWidth() / 2, bg.getWidth() / 2 - appMask.getWidth() / 2, null);
        if (!appMask.isRecycled())
            appMask.recycle();

        // Add front panel
        if (((MainActivity) mContext).front_panel != null)
            canvas.drawBitmap(((MainActivity) mContext).front_panel, 0, 0, null);

        return resultMask;
    }

    /**
     * Context menu for an ad item, placed next to its cell.
     */
    private void createAdAppMenu(int currentIndex, int x, int y) {

        adAppContextMenu = new AdAppContextMenu(mContext);
        addView(adAppContextMenu.getMenu());
        adAppContextMenu.createMenu(mViews.get(currentIndex));

        // Assumes a menu 170dp wide: if it would pass the right edge, it is aligned to the icon's
        // right side; if the icon is in the right half, the menu moves a full width left. Example:
        // width 1080, 510px menu, x 819 gives 819 - 510 + 225 = 534.
        if (x + DesktopUtils.dpToPx(170, mContext) > getWidth())
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        else if (x > getWidth() / 2)
            x = x - DesktopUtils.dpToPx(170, mContext);

        // In the lower half, the menu opens above the cell (110dp plus a quarter cell); otherwise
        // it opens just below it.
        if (y > getHeight() / 2)
            y = y - (DesktopUtils.dpToPx(110, mContext) + mViewSize / 4);
        else
            y = y + mViewSize;

        adAppContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * App icon menu; its action callback only redraws this page.
     */
    private void createAppMenu(int currentIndex, int x, int y) {

        contextMenu = new AppContextMenu(mContext, false, this, new OnViewClickListener() {
            @Override
            public void onItemClick(int pos, int data) {
                invalidate();
            }
        });
        addView(contextMenu.getMenu());
        contextMenu.createMenu(mViews.get(currentIndex));

        if (x + DesktopUtils.dpToPx(170, mContext) > getWidth())
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        else if (x > getWidth() / 2)
            x = x - DesktopUtils.dpToPx(170, mContext);

        // This menu is taller, so its upward shift is 190dp.
        if (y > getHeight() / 2)
            y = y - (DesktopUtils.dpToPx(190, mContext) + mViewSize / 4);
        else
            y = y + mViewSize;

        contextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * Menu for file-folder icons, placed the same way as the ad menu.
     */
    private void createFileFolderMenu(int currentIndex, int x, int y) {

        fileFolderContextMenu = new FileFolderContextMenu(mContext, new OnViewClickListener() {
            @Override
            public void onItemClick(int pos, int data) {
                invalidate();
            }
        }, this);
        addView(fileFolderContextMenu.getMenu());
        fileFolderContextMenu.createMenu(mViews.get(currentIndex));

        if (x + DesktopUtils.dpToPx(170, mContext) > getWidth())
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        else if (x > getWidth() / 2)
            x = x - DesktopUtils.dpToPx(170, mContext);

        if (y > getHeight() / 2)
            y = y - (DesktopUtils.dpToPx(110, mContext) + mViewSize / 4);
        else
            y = y + mViewSize;

        fileFolderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * Menu for app folders. It is kept in folderContextMenu, which hideMenu also closes.
     */
    private void createFolderMenu(int currentIndex, int x, int y) {

        folderContextMenu = new SubFolderContextMenu(mContext, mViews.get(currentIndex), this);
        addView(folderContextMenu.getMenu());
        folderContextMenu.createMenu();


        if (x + DesktopUtils.dpToPx(170, mContext) > getWidth())
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        else if (x > getWidth() / 2)
            x = x - DesktopUtils.dpToPx(170, mContext);


        if (y > getHeight() / 2)
            y = y - (DesktopUtils.dpToPx(110, mContext) + mViewSize / 4);
        else
            y = y + mViewSize;

        folderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * Menu for a long press on empty space, added as a child of this view.
     */
    private void createDesktopMenu() {

        desktopMenu = new DesktopContextMenu((Activity) mContext, this);
        addView(desktopMenu.getMenu());
        desktopMenu.createMenu();
        // Placed at the left edge, 450dp above the bottom of this view.
        desktopMenu.showMenu(0, (int) (getHeight() - FileUtils.dpToPx(450, mContext)));
        isMenuVisible = true;
    }

    /**
     * Fades out every open menu or window, and the views are removed when their animations end.
     * The fields are cleared at once, so a new menu can open while an old one is still fading.
     */
    public void hideMenu() {

        if (contextMenu != null) {
            showRemoveAnimation(contextMenu.getMenu());
            contextMenu = null;
        }

        if (desktopMenu != null) {
            showRemoveAnimation(desktopMenu.getMenu());
            desktopMenu = null;
        }

        if (systemMenu != null) {
            showRemoveAnimation(systemMenu.getMenu());
            systemMenu = null;
        }

        if (appFolderWindow != null) {
            showRemoveAnimation(appFolderWindow.getMenu());
            appFolderWindow = null;
        }

        if (folderContextMenu != null) {
            showRemoveAnimation(folderContextMenu.getMenu());
            folderContextMenu = null;
        }

        if (subFolderContextMenu != null) {
            showRemoveAnimation(subFolderContextMenu.getMenu());
            subFolderContextMenu = null;
        }

        if (adAppContextMenu != null) {
            showRemoveAnimation(adAppContextMenu.getMenu());
            adAppContextMenu = null;
        }

        if (fileFolderContextMenu != null) {
            showRemoveAnimation(fileFolderContextMenu.getMenu());
            fileFolderContextMenu = null;
        }

        // Cleared here as well, so the next tap is handled as a normal click.
        isMenuVisible = false;
    }

    /**
     * Menu shared by system icons and locked or hidden folders.
     */
    private void createSystemMenu(ViewItem item) {
        systemMenu = new SystemIconMenu((Activity) mContext, this);
        addView(systemMenu.getMenu());
        systemMenu.createMenu(item);

        int x = 0;
        int y = 0;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            x = item.xP;
            y = item.yP;
        } else {
            x = item.xL;
            y = item.yL;
        }

        if (x + DesktopUtils.dpToPx(170, mContext) > getWidth())
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        else if (x > getWidth() / 2)
            x = x - DesktopUtils.dpToPx(170, mContext);

        // The item labelled "Recycle Bin" has a taller menu, so it is shifted up by 190dp instead
        // of 140dp.
        if (y > getHeight() / 2) {
            if (!item.label.equals("Recycle Bin"))
                y = y - (DesktopUtils.dpToPx(140, mContext) + mViewSize / 4);
            else
                y = y - (DesktopUtils.dpToPx(190, mContext) + mViewSize / 4);
        } else
            y = y + mViewSize;

        systemMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * A 200ms fade to transparent that removes the view from this layout when it ends.
     */
    private void showRemoveAnimation(final View view) {
        Animation anim = new AlphaAnimation(1.00f, 0.00f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        // The animation is attached with setAnimation, which sets it to start on a later frame,
        // not immediately.
        view.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeView(view);
            }
        });

    }


    /**
     * Clears resize mode on every system widget in memory, redraws so the outline disappears, and
     * clears the flag in the database as well.
     */
    public void disableWidgetResize() {

        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).type.equals("AppWidget")) {
                if (mViews.get(i).isSystemWidget) {
                    if (mViews.get(i).isResizeEnabled)
                        mViews.get(i).isResizeEnabled = false;

                }
            }
        }
        invalidate();
        // The database call clears resize mode on every widget row, not only those on this page.
        FileExplorerApp.getDatabase().getItemDao().disableWidgetResize();
    }

    /**
     * Names the edge zone of a resize-enabled system widget that the down point fell in, or
     * returns an empty string.
     */
    public String drawResizeWidgetRect() {

        // Each zone reaches 45dp either side of its edge, about 135px at 3px per dp.
        int offset = DesktopUtils.dpToPx(45, mContext);
        for (int i = 0; i < mViews.size(); i++) {

            if (mViews.get(i).type.equals("AppWidget")) {
                if (mViews.get(i).isSystemWidget) {
                    if (mViews.get(i).isResizeEnabled) {

                        Rect rectLeft = new Rect();
                        Rect rectRight = new Rect();
                        Rect rectTop = new Rect();
                        Rect rectBottom = new Rect();

                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            rectLeft.set((int) (mViews.get(i).view.getX()) - offset, (int) (mViews.get(i).view.getY()), mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                            rectTop.set((int) (mViews.get(i).view.getX()), (int) (mViews.get(i).view.getY()) - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).yP + offset);
                            rectRight.set(mViews.get(i).view.getWidth() + (int) (mViews.get(i).view.getX()) - offset, (int) (mViews.get(i).view.getY()), mViews.get(i).view.getWidth() + mViews.get(i).xP + offset, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                            rectBottom.set((int) (mViews.get(i).view.getX()), mViews.get(i).view.getHeight() + (int) (mViews.get(i).view.getY()) - offset, mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP + offset);
                        } else {
                            rectLeft.set((int) (mViews.get(i).view.getX()) - offset, (int) (mViews.get(i).view.getY()), mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL);
                            rectTop.set((int) (mViews.get(i).view.getX()), (int) (mViews.get(i).view.getY()) - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).yL + offset);
                            rectRight.set(mViews.get(i).view.getWidth() + (int) (mViews.get(i).view.getX()) - offset, (int) (mViews.get(i).view.getY()), mViews.get(i).view.getWidth() + mViews.get(i).xL + offset, mViews.get(i).view.getHeight() + mViews.get(i).yL);
                            rectBottom.set((int) (mViews.get(i).view.getX()), mViews.get(i).view.getHeight() + (int) (mViews.get(i).view.getY()) - offset, mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL + offset);
                        }
                        // Zones are tested left, top, right, bottom, so a touch in an overlapping
                        // corner counts as left or top.
                        if (rectLeft.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                            return "left_rect";
                        if (rectTop.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                            return "top_rect";
                        if (rectRight.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                            return "right_rect";
                        if (rectBottom.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                            return "bottom_rect";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Puts the system widget under the down point into resize and drag mode, ends any earlier
     * resize first, and locks pager swiping.
     */
    public void isWidgetContained() {

        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i) != null && mViews.get(i).view != null && mViews.get(i).type.equals("AppWidget") && mViews.get(i).isSystemWidget) {

                Rect rect = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                else
                    rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);

                // The first widget containing the down point wins, and currentView is set to it.
                if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                    }
                    if (!resizeRect.isEmpty())
                        resizeRect = "";

                    ((MainActivity) mContext).pager.setPagingEnabled(false);
                    mViews.get(i).isDraging = true;
                    mViews.get(i).isResizeEnabled = true;
                    isResizeEnabled = true;
                    isInDragMode = true;
                    currentView = mViews.get(i);
                    break;
                }
                // Widgets checked before the hit lose resize mode; widgets after the break keep
                // their flag.
                mViews.get(i).isResizeEnabled = false;
            }
        }
        invalidate();
    }

    /**
     * Applies a resize step once the finger is more than 50dp from the grabbed edge. The sign of
     * the gap decides whether the widget grows or shrinks, and the last argument is true for the
     * left and top edges.
     */
    private void applyMovement() {

        switch (resizeRect) {

            case "right_rect":
                // Right edge: gap = right edge minus finger. Example at 3px per dp: right edge 900
                // and finger 1100 give -200, past the 150px threshold, so the width grows by 200.
                int diffInMovement = (int) (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0]);
                if (Math.abs(diffInMovement) > DesktopUtils.dpToPx(50, mContext)) {
                    if (diffInMovement > 0) {
                        //Decrease Width
                        DesktopUtils.decreaseWidth(mContext, currentView, this, diffInMovement * -1, false);
                    } else {
                        //Increase Width
                        DesktopUtils.increaseWidth(mContext, currentView, this, diffInMovement * -1, screen_width, false);
                    }
                }
                break;

            case "left_rect":
                // Left edge: gap = left edge minus finger, so a finger left of the widget widens
                // it. Widths are passed in pixels.
                diffInMovement = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                if (Math.abs(diffInMovement) > DesktopUtils.dpToPx(50, mContext)) {
                    if (diffInMovement > 0) {
                        //Increase Width
                        DesktopUtils.increaseWidth(mContext, currentView, this, diffInMovement, screen_width, true);
                    } else {
                        DesktopUtils.decreaseWidth(mContext, currentView, this, diffInMovement, true);
                    }
                }
                break;


            case "top_rect":
                // Top edge: a finger above the widget grows it. Height changes are converted to dp
                // before the call, unlike widths.
                diffInMovement = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                if (Math.abs(diffInMovement) > DesktopUtils.dpToPx(50, mContext)) {
                    if (diffInMovement > 0) {
                        //Increase Height
                        DesktopUtils.increaseHeight(mContext, currentView, this, (int) FileUtils.pxToDp(diffInMovement, mContext), screen_height, true);
                    } else {
                        DesktopUtils.decreaseHeight(mContext, currentView, this, (int) FileUtils.pxToDp(diffInMovement, mContext), true);
                    }
                }
                break;

            case "bottom_rect":
                // Bottom edge: gap = bottom minus finger, so a finger below the widget gives a
                // negative gap, and the widget grows by its absolute value in dp.
                diffInMovement = (int) (currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1];
                if (Math.abs(diffInMovement) > DesktopUtils.dpToPx(50, mContext)) {
                    if (diffInMovement > 0) {
                        //Decrease Height
                        DesktopUtils.decreaseHeight(mContext, currentView, this, (int) FileUtils.pxToDp(diffInMovement * -1, mContext), false);
                    } else {
                        DesktopUtils.increaseHeight(mContext, currentView, this, (int) FileUtils.pxToDp(diffInMovement * -1, mContext), screen_height, false);
                    }
                }
                break;
        }
    }

}
