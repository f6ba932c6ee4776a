/*
 * Draws a folder's contents as a grid of cells painted straight onto this view's canvas, and
 * handles taps, long presses and drags on those cells. App widgets are the exception: they are
 * real child views, placed through their layout margins. setViews must run first. It sizes and
 * shows the view through getGridSize, builds mViews with composed bitmaps from setBitmapAndText,
 * and assigns each cell a position. onTouch records touch points into three coordinate arrays, and
 * onClick and onLongClick hit-test those points against each cell's square of side mViewSize.
 * Menus and paging are shared with the hosting DesktopView and MainActivity, and
 * setFolderViewScroll must be called before any touch handling.
 */
package desktop.CustomViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

import desktop.Entity.ViewItem;
import unnamed.AppContextMenu;
import unnamed.AppLaunchInfo;
import unnamed.DesktopUtils;
import unnamed.FileFolderContextMenu;
import unnamed.FileUtils;
import unnamed.IconLoader;
import unnamed.IconMaskShader;
import unnamed.AppEntity;
import unnamed.LauncherPrefs;
import unnamed.OnViewClickListener;
import unnamed.ShadowHelper;
import unnamed.ShadowIconHelper;
import unnamed.SubFolderContextMenu;

/**
 * Acts as its own touch, click and long-click listener; initView registers all three on this view.
 */
public class FolderView extends FrameLayout implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {
    public Paint mShadowPaint;
    public Paint mTextPaint;
    public OnViewClickListener mOnViewClickListener;
    public AppContextMenu contexMenu;
    public boolean enableShadow = false;
    public DesktopView desktopView = null;
    /**
     * mViewSize is the side of one square cell in pixels and iconScaledSize is that side minus the
     * margin given to setViews. rectOffset is 4dp and shifts the dragged icon up and left of the
     * finger.
     */
    public int totalGridSize = 0, mViewSize = 50, iconScaledSize = 50, rectOffset;
    /**
     * orientation holds Configuration.orientation, where 1 means portrait and selects xP/yP over
     * xL/yL. totalCol and totalRows are written by getGridSize.
     */
    public int orientation = 0, totalCol = 0, totalRows = 0;
    /**
     * Labels this many characters long or longer are cut by drawText.
     */
    public int maxTextLength = 11, textYOffset;
    public Paint mGridPaint;
    /**
     * Set by onLongClick and cleared on ACTION_DOWN and ACTION_UP, so a drag lasts from a long
     * press until the finger lifts.
     */
    public boolean isInDragMode = false;
    public boolean isMenuVisible = false;
    /**
     * One entry per grid cell, in layout order, padded with "AppEmpty" items up to totalGridSize.
     */
    private ArrayList<ViewItem> mViews;
    private IconMaskShader colorShader;
    /**
     * local_icon_mask is the fallback mask in getMask. tempShadowBitmap is the dragged icon's
     * shadow; it is built in onLongClick and recycled on ACTION_UP.
     */
    private Bitmap local_icon_mask, tempShadowBitmap;
    private int mViewPadding;
    /**
     * Index in mViews of the dragged icon, or -1 when none; drawIcons and previewSwap read it
     * while dragging.
     */
    private int currentIndex = -1;
    /**
     * All three points are in this view's own coordinates, because they come from
     * MotionEvent.getX/getY.
     */
    private final int[] lastTouchDownXY = new int[2];
    private final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    private final Context mContext;
    private ViewItem currentView;
    /**
     * When true, a release never moves or swaps the item, and the dragged icon is clamped inside
     * the view.
     */
    private boolean isLockedAppsFolder = false;
    private LockableScrollView folderViewScroll;

    public FolderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Clamps value to [0, max]; for example -5 becomes 0 and 150 with max 100 becomes 100. If max
     * is negative because the child is larger than this view, max is returned.
     */
    private int ensureRange(int value, int max) {
        return Math.min(Math.max(value, 0), max);
    }

    /**
     * Replaces any app menu this view opened before, then builds a new AppContextMenu for the cell
     * at currentIndex and places it beside that cell. x and y come in as view coordinates and are
     * shifted with the menu taken as 170dp wide and 240dp tall.
     */
    private void createAppMenu(int currentIndex, int x, int y) {
        if (contexMenu != null) {
            desktopView.removeView(contexMenu.getMenu());
        }
        // The callback reloads the folder from the database, clears every stored position and
        // rebuilds the grid, so the items fall back to plain grid order.
        desktopView.contextMenu = new AppContextMenu(mContext, isLockedAppsFolder, desktopView, new OnViewClickListener() {
            @Override
            public void onItemClick(int mainPosition, int subPosition) {
                List<AppEntity> mItems = FileExplorerApp.getDatabase().getAppDao().getFolderItems(((MainActivity) mContext).pager.getCurrentItem(), mViews.get(mainPosition).parentFolder);
                // Un Assign Icons
                for (int i = 0; i < mItems.size(); i++) {
                    // -1 in both coordinates makes setViews compute a fresh slot for the item
                    // instead of keeping the stored one.
                    mItems.get(i).xP = -1;
                    mItems.get(i).yP = -1;
                    mItems.get(i).xL = -1;
                    mItems.get(i).yL = -1;
                    FileExplorerApp.getDatabase().getAppDao().update(mItems.get(i));
                }
                ArrayList<ViewItem> newItems = DesktopUtils.getData(mViews.get(mainPosition).parentFolder, "ASC", ((MainActivity) mContext).pager.getCurrentItem());
                // Grid preference 0, 1 or 2 picks the cell size and margin in dp. Any other value
                // leaves mViews untouched even though the stored positions were already reset.
                switch (LauncherPrefs.getGridPos(mContext)) {
                    case 0:
                        setViews(newItems, DesktopUtils.dpToPx(75, mContext), DesktopUtils.dpToPx(30, mContext));
                        break;
                    case 1:
                        setViews(newItems, DesktopUtils.dpToPx(65, mContext), DesktopUtils.dpToPx(25, mContext));
                        break;
                    case 2:
                        setViews(newItems, DesktopUtils.dpToPx(60, mContext), DesktopUtils.dpToPx(25, mContext));
                        break;
                }
                invalidate();
            }
        });
        desktopView.addView(desktopView.contextMenu.getMenu());
        desktopView.contextMenu.createMenu(mViews.get(currentIndex));

        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // If a 170dp menu would pass the right edge, it moves left by its width and right by one
        // cell. For example, with width 1080, x 900, 170dp = 510px and a 150px cell, x becomes
        // 540. Otherwise, a point past the middle moves left by the full menu width.
        if (x + DesktopUtils.dpToPx(170, mContext) > this.getWidth()) {
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        } else {
            if (x > (this.getWidth() / 2)) {
                x = x - DesktopUtils.dpToPx(170, mContext);
            }
        }
        // In the lower half the menu is raised by its 240dp height plus one cell; in the upper
        // half it is raised by one cell only.
        if (y > (this.getHeight() / 2)) {
            y = y - (DesktopUtils.dpToPx(240, mContext) + mViewSize);
        } else {
            y = y - mViewSize;
        }
        // Adding this view's screen location turns the view coordinates into screen coordinates.
        desktopView.contextMenu.showMenu(x + location[0], y + location[1]);
        isMenuVisible = true;
        // Kept so the next call can remove this menu's view before adding a new one.
        contexMenu = desktopView.contextMenu;
    }

    /**
     * Cells whose bitmap is null or recycled are skipped, label and all.
     */
    private void drawDesktopIcon(Canvas canvas, int index) {
        if (mViews.get(index).icon != null && !mViews.get(index).icon.isRecycled()) {
            canvas.drawBitmap(mViews.get(index).icon, mViews.get(index).xP, mViews.get(index).yP, null);
            drawText(canvas, index, mViews.get(index).xP, mViews.get(index).yP);
        }
    }

    private void drawDesktopIconTop(Canvas canvas, int index, int left, int top) {
        if (mViews.get(index).icon != null) {
            canvas.drawBitmap(mViews.get(index).icon, left, top, null);
        }
    }

    /**
     * Icon cells are painted at their stored xP/yP. While dragging, the dragged icon is left out
     * of the loop and painted last at the finger, so it sits above every other cell. Widgets are
     * moved through their layout margins instead of being painted.
     */
    private void drawIcons(Canvas canvas) {
        boolean isCurrentIndexDraging = false;
        for (int k = 0; k < mViews.size(); k++) {
            if (mViews.get(k).type.equals("AppIcon") ||
                    mViews.get(k).type.equals("AppFolderIcon") ||
                    mViews.get(k).type.equals("FileFolderIcon") ||
                    mViews.get(k).type.equals("SystemIcon") ||
                    mViews.get(k).type.equals("AppEmpty")) {
                if (isInDragMode) {
                    if (mViews.get(k).isDraging) {
                        isCurrentIndexDraging = true;
                    } else {
                        drawDesktopIcon(canvas, k);
                    }
                } else {
                    drawDesktopIcon(canvas, k);
                }
            } else if (mViews.get(k).type.equals("AppWidget")) {
                if (isInDragMode) {
                    if (mViews.get(k).isDraging) {
                        FrameLayout.LayoutParams executorParams = (FrameLayout.LayoutParams) mViews.get(k).view.getLayoutParams();
                        // A dragged widget is centred under the finger and clamped inside the
                        // view. Its new margins are written back to xP/yP, so the drop position
                        // survives when the drag ends.
                        executorParams.leftMargin = lastTouchMoveXY[0] - (mViews.get(k).view.getWidth() / 2);
                        executorParams.leftMargin = ensureRange(executorParams.leftMargin, getWidth() - mViews.get(k).view.getWidth());
                        executorParams.topMargin = lastTouchMoveXY[1] - (mViews.get(k).view.getHeight() / 2);
                        executorParams.topMargin = ensureRange(executorParams.topMargin, getHeight() - mViews.get(k).view.getHeight());
                        mViews.get(k).xP = executorParams.leftMargin;
                        mViews.get(k).yP = executorParams.topMargin;
                        mViews.get(k).view.setLayoutParams(executorParams);
                    }
                } else {
                    // Outside a drag, each widget's margins are reset from its stored portrait
                    // position on every draw.
                    FrameLayout.LayoutParams executorParams = (FrameLayout.LayoutParams) mViews.get(k).view.getLayoutParams();
                    executorParams.leftMargin = mViews.get(k).xP;
                    executorParams.topMargin = mViews.get(k).yP;
                    mViews.get(k).view.setLayoutParams(executorParams);
                }
            }
        }
        if (isCurrentIndexDraging) {
            int xPos;
            int yPos;
            // Centres a cell on the finger, then shifts it up and left by rectOffset. For example,
            // touch (300, 400), cell 150 and offset 12 give (213, 313).
            xPos = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            yPos = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            // Clamping applies to locked folders only. In other folders the icon can follow the
            // finger past the edges, and a release there is what swapIcons treats as a move to the
            // desktop.
            if (isLockedAppsFolder) {
                xPos = ensureRange(xPos, getWidth() - mViewSize);
                yPos = ensureRange(yPos, getHeight() - mViewSize);
            }
            drawDesktopIconTop(canvas, currentIndex, xPos, yPos);
        }
    }

    /**
     * Hides the dragged icon's label and prefers the user's rename over the label for "AppIcon"
     * cells only. Long text keeps maxTextLength - 2 characters, trimmed, plus "..". With 11,
     * "Calculator Pro" becomes "Calculato..". The text is centred under the cell, with its
     * baseline textYOffset below the cell's bottom edge.
     */
    private void drawText(Canvas canvas, int i, int xP, int yP) {
        if (isInDragMode) {
            if (i == currentIndex) {
                return;
            }
        }
        String text = "";
        if (mViews.get(i).type.equals("AppIcon") && mViews.get(i).rename != null && !mViews.get(i).rename.isEmpty()) {
            text = mViews.get(i).rename;
        } else {
            text = mViews.get(i).label;
        }
        if (text.length() >= maxTextLength) {
            text = text.substring(0, maxTextLength - 2).trim() + "..";
        }
        int len = (int) mTextPaint.measureText(text);
        canvas.drawText(text, xP + (mViewSize - len) / 2, yP + mViewSize + textYOffset, mTextPaint);
    }

    /**
     * Removes each kind of menu the desktop may be holding and drops the reference. A field that
     * is already null is skipped, so with no menu open only isMenuVisible changes.
     */
    private void hideMenu() {
        if (desktopView.contextMenu != null) {
            desktopView.removeView(desktopView.contextMenu.getMenu());
            desktopView.contextMenu = null;
        }
        if (desktopView.subFolderContextMenu != null) {
            desktopView.removeView(desktopView.subFolderContextMenu.getMenu());
            desktopView.subFolderContextMenu = null;
        }
        if (desktopView.fileFolderContextMenu != null) {
            desktopView.removeView(desktopView.fileFolderContextMenu.getMenu());
            desktopView.fileFolderContextMenu = null;
        }
        isMenuVisible = false;
    }

    /**
     * The view starts GONE; getGridSize makes it visible once it has a size. Drawing uses a
     * software layer.
     */
    private void initView() {
        setVisibility(GONE);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.setOnTouchListener(this);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
        rectOffset = DesktopUtils.dpToPx(4, mContext);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(Color.RED);
        mGridPaint.setStrokeWidth(DesktopUtils.dpToPx(1, mContext));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DesktopUtils.dpToPx(11, mContext));
        mTextPaint.setColor(Color.parseColor("#989898"));
        textYOffset = DesktopUtils.dpToPx(5, mContext);
        colorShader = new IconMaskShader(mContext);

        // Fallback mask and default inner icon size for getMask.
        local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.local_icon_mask);
    }

    /**
     * Always returns false, so the view's own click and long-click handling still runs and reads
     * the points stored here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isInDragMode = false;
                // The move point is seeded with the down point, so the first ACTION_MOVE measures
                // from where the finger landed, and onLongClick can hit-test the move point even
                // if the finger never moved.
                lastTouchDownXY[0] = (int) event.getX();
                lastTouchDownXY[1] = (int) event.getY();

                lastTouchMoveXY[0] = (int) event.getX();
                lastTouchMoveXY[1] = (int) event.getY();

                // Canceling Menu
                hideMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                // An open menu closes once the finger travels more than 10px between two move
                // events. Slower drifts are measured step by step and never reach that threshold.
                if (isMenuVisible && (Math.abs(lastTouchMoveXY[0] - event.getX()) > 10 || Math.abs(lastTouchMoveXY[1] - event.getY()) > 10)) {
                    hideMenu();
                }
                lastTouchMoveXY[0] = (int) event.getX();
                lastTouchMoveXY[1] = (int) event.getY();
                // Redraws on every move so the dragged icon and the shadow preview follow the
                // finger.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                // Requires setFolderViewScroll to have been called. Scrolling and pager paging are
                // turned back on here after onLongClick turned them off.
                folderViewScroll.setScrollingEnabled(true);

                if (currentView != null && isInDragMode) {
                    isInDragMode = false;
                    currentView.isDraging = false;
                    // Locked folders never reach swapIcons, so a drag there ends with nothing
                    // moved.
                    if (!isLockedAppsFolder) {
                        swapIcons();
                    }
                }
                ((MainActivity) mContext).pager.setPagingEnabled(true);
                // Stored for onClick, which runs after this listener for the same release.
                lastTouchUpXY[0] = (int) event.getX();
                lastTouchUpXY[1] = (int) event.getY();
                // The drag shadow is released and all drag state is cleared on every release,
                // whether or not a drag happened.
                ShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                tempShadowBitmap = null;
                currentIndex = -1;
                currentView = null;
                invalidate();
                break;
        }
        return false;
    }

    /**
     * Draws the drag shadow over whichever cell holds the finger, but only while an icon drag is
     * active and a shadow exists. onDraw calls this before drawIcons, so the cell's own icon is
     * painted on top of its shadow.
     */
    private void previewSwap(Canvas canvas) {
        for (int k = 0; k < mViews.size(); k++) {
            Rect bounds = new Rect();
            bounds.set(mViews.get(k).xP, mViews.get(k).yP, mViews.get(k).xP + mViewSize, mViews.get(k).yP + mViewSize);
            if (bounds.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                if (currentIndex != -1) {
                    if (tempShadowBitmap != null) {
                        canvas.drawBitmap(tempShadowBitmap, mViews.get(k).xP, mViews.get(k).yP, mShadowPaint);
                    }
                }
            }
        }
    }

    /**
     * First loads a raw bitmap for the item's type. It then scales or masks that bitmap and draws
     * it, inset by half the margin, into a new mViewSize square, optionally adding a shadow. The
     * passed item is changed in place and returned.
     */
    private ViewItem setBitmapAndText(ViewItem fItem) {
        switch (fItem.type) {
            case "FileFolderIcon":
            case "LockedAppFolderIcon":
            case "HiddenAppFolderIcon":
            case "SystemIcon":
            case "AppFolderIcon":

                // Folder and system types use a drawable named by resIdName in this app's own
                // package. With theming on, themeResIdName is looked up in themePackage, and that
                // drawable is used when the id is positive. A zero id or an unknown package falls
                // back to the own drawable.
                int resid = mContext.getResources().getIdentifier(fItem.resIdName, "drawable", mContext.getPackageName());
                if (!fItem.useTheme) {
                    final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
                    fItem.icon = bitmap;
                } else {
                    if (fItem.themeResIdName != null && fItem.themePackage != null && !fItem.themePackage.equals("")) {
                        try {
                            // The drawable id is looked up in fItem.themePackage, the package the
                            // bitmap is then taken from.
                            int res = mContext.getPackageManager().getResourcesForApplication(fItem.themePackage).getIdentifier(fItem.themeResIdName, "drawable", fItem.themePackage);
                            if (res > 0) {
                                Drawable bitmapDrawable = DesktopUtils.loadDrawable(res, mContext, fItem.themePackage);
                                fItem.icon = DesktopUtils.createIconBitmap(mContext, bitmapDrawable);
                            } else {
                                final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
                                fItem.icon = bitmap;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
                            fItem.icon = bitmap;
                        }
                    } else {
                        final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
                        fItem.icon = bitmap;
                    }
                }
                break;
            // App icons come from IconLoader. When the theme lookup is skipped or fails, the
            // fallback also sets useMask, so the bitmap is later framed by getMask.
            case "AppIcon":
                if (!fItem.useTheme) {
                    fItem.icon = IconLoader.getAppsBitmap(mContext, fItem);
                } else {
                    if (fItem.themeResIdName != null && fItem.themePackage != null && !fItem.themePackage.equals("")) {
                        try {
                            int res = mContext.getPackageManager().getResourcesForApplication(fItem.themePackage).getIdentifier(fItem.themeResIdName, "drawable", fItem.themePackage);
                            if (res > 0) {
                                Drawable bitmapDrawable = DesktopUtils.loadDrawable(res, mContext, fItem.themePackage);
                                fItem.icon = DesktopUtils.createIconBitmap(mContext, bitmapDrawable);
                            } else {
                                fItem.icon = IconLoader.getAppsBitmap(mContext, fItem);
                                fItem.useMask = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            fItem.icon = IconLoader.getAppsBitmap(mContext, fItem);
                            fItem.useMask = true;
                        }
                    } else {
                        fItem.icon = IconLoader.getAppsBitmap(mContext, fItem);
                        fItem.useMask = true;
                    }
                }
                break;
            // Ad icons keep whatever bitmap they already carry; a present bitmap only triggers a
            // redraw. Types not listed here also keep their existing icon.
            case "AppAdIcon":
                if (fItem.icon == null) {

                } else {
                    invalidate();
                }
                break;
        } // end of switch

        Bitmap newBitmap = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(newBitmap);
        if (fItem.icon != null && !fItem.icon.isRecycled()) {
            Bitmap icon = fItem.icon;
            // Masking needs both a background in MainActivity and useMask on the item; otherwise
            // the bitmap is only scaled to iconScaledSize.
            if (((MainActivity) mContext).iconBg != null && fItem.useMask) {
                fItem.icon = getMask(icon, ((MainActivity) mContext).iconBg);
            } else {
                fItem.icon = Bitmap.createScaledBitmap(icon, iconScaledSize, iconScaledSize, true);
            }
            // Offsetting by half the margin centres the icon. For example, cell 225 and margin 90
            // give a 135px icon at 45, which leaves 45px on each side.
            c.drawBitmap(fItem.icon, mViewPadding / 2, mViewPadding / 2, null);
            // The source bitmap is recycled only when the new bitmap's width differs from
            // iconScaledSize. The plain scaling path always produces that width, so it leaves the
            // source alone.
            if (iconScaledSize != fItem.icon.getWidth()) {
                if (!icon.isRecycled()) {
                    icon.recycle();
                }
            }
            // The scaled or masked bitmap has been copied into newBitmap, so only the composed
            // cell bitmap is kept.
            if (!fItem.icon.isRecycled()) {
                fItem.icon.recycle();
            }
            if (enableShadow) {
                // Create a shadow image.
                fItem.icon = ShadowIconHelper.getInstance(mContext).recreateIcon(newBitmap);
            } else {
                fItem.icon = newBitmap;
            }
        }

        return fItem;
    }

    /**
     * Takes the last move point as the drop point. If it lies outside [0, width] by [0, height],
     * for example x = -20, the item moves to the desktop and the listener gets (0, 0), the same
     * call onClick uses before opening something else. currentIndex is reset either way.
     */
    private void swapIcons() {
        if (lastTouchMoveXY[0] >= 0 && lastTouchMoveXY[0] <= getWidth() && lastTouchMoveXY[1] >= 0 && lastTouchMoveXY[1] <= getHeight()) {
            for (int k = 0; k < mViews.size(); k++) {
                Rect bounds = new Rect();
                bounds.set(mViews.get(k).xP, mViews.get(k).yP, mViews.get(k).xP + mViewSize, mViews.get(k).yP + mViewSize);
                bounds.contains(lastTouchMoveXY[0], lastTouchMoveXY[1]);
            }
        } else {
            moveItemToDesktopView();
            mOnViewClickListener.onItemClick(0, 0);
        }
        currentIndex = -1;
    }

    /**
     * Asks MainActivity to add a copy of the dragged item to the current desktop page. App icons
     * use a constructor without resIdName, and other types pass resIdName. For one specific
     * package and the current user, a fixed string is passed in that slot instead.
     */
    private void moveItemToDesktopView() {
        boolean isAdded = false;

        if (currentView.type.equals("AppIcon") && currentView.pkg.equals("com.whatsapp")) {
            if (currentView.isCurrentUser) {
                isAdded = ((MainActivity) mContext).addShortcut(new ViewItem(currentView.userId, currentView.label, currentView.rename, currentView.type, currentView.pkg,
                        currentView.infoName, currentView.isHidden, currentView.isLocked, currentView.noti_count,
                        currentView.useTheme, currentView.useMask,
                        "whatsapps", currentView.themePackage, currentView.themeResIdName, currentView.isCurrentUser, ((MainActivity) mContext).pager.getCurrentItem()));
            } else {
                isAdded = ((MainActivity) mContext).addShortcut(new ViewItem(currentView.userId, currentView.label, currentView.rename, currentView.type, currentView.pkg,
                        currentView.infoName, currentView.isHidden, currentView.isLocked, currentView.noti_count,
                        currentView.useTheme, currentView.useMask,
                        currentView.themePackage, currentView.themeResIdName, currentView.isCurrentUser, ((MainActivity) mContext).pager.getCurrentItem()));
            }
        } else if (currentView.type.equals("AppIcon")) {
            isAdded = ((MainActivity) mContext).addShortcut(new ViewItem(currentView.userId, currentView.label, currentView.rename, currentView.type, currentView.pkg,
                    currentView.infoName, currentView.isHidden, currentView.isLocked, currentView.noti_count,
                    currentView.useTheme, currentView.useMask,
                    currentView.themePackage, currentView.themeResIdName, currentView.isCurrentUser, ((MainActivity) mContext).pager.getCurrentItem()));
        } else {
            isAdded = ((MainActivity) mContext).addShortcut(new ViewItem(currentView.userId, currentView.label, currentView.rename, currentView.type, currentView.pkg,
                    currentView.infoName, currentView.isHidden, currentView.isLocked, currentView.noti_count,
                    currentView.useTheme, currentView.useMask,
                    currentView.resIdName, currentView.themePackage, currentView.themeResIdName, currentView.isCurrentUser, ((MainActivity) mContext).pager.getCurrentItem()));
        }

        // Only after the desktop accepts the item is it deleted from the database and its cell
        // turned into an empty slot with no bitmap. The remaining folder items get -1 positions,
        // so the next setViews lays them out again in grid order.
        if (isAdded) {
            FileExplorerApp.getDatabase().getAppDao().deleteItem(currentView);
            currentView.type = "AppEmpty";
            currentView.rename = "";
            if (currentView.icon != null) {
                currentView.icon.recycle();
                currentView.icon = null;
            }
            List<AppEntity> mItems = FileExplorerApp.getDatabase().getAppDao().getFolderItems(((MainActivity) mContext).pager.getCurrentItem(), currentView.parentFolder);

            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).xP = -1;
                mItems.get(i).yP = -1;
                mItems.get(i).xL = -1;
                mItems.get(i).yL = -1;
                FileExplorerApp.getDatabase().getAppDao().update(mItems.get(i));
            }
        }
    }

    /**
     * Exchanges the portrait positions of two cells and saves both for the current page; landscape
     * positions are not touched. A second redraw is posted 100ms later.
     */
    private void playSwap(int currentIndex, int index) {
        int oldXP = mViews.get(currentIndex).xP;
        int oldYP = mViews.get(currentIndex).yP;
        mViews.get(currentIndex).xP = mViews.get(index).xP;
        mViews.get(currentIndex).yP = mViews.get(index).yP;
        FileExplorerApp.getDatabase().getItemDao().updateItemPortrait(mViews.get(currentIndex), ((MainActivity) mContext).pager.getCurrentItem());

        mViews.get(index).xP = oldXP;
        mViews.get(index).yP = oldYP;
        FileExplorerApp.getDatabase().getItemDao().updateItemPortrait(mViews.get(index), ((MainActivity) mContext).pager.getCurrentItem());
        invalidate();
        isMenuVisible = false;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, 100);
    }

    /**
     * Hit-tests the release point against each cell's portrait square, and only the first match
     * acts. A tap while a menu is flagged visible only clears the flag. Apps launch, app folders
     * open a folder window by label, and file folders open by path; each first signals the
     * listener with (0, 0). Any open menu is hidden at the end.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < mViews.size(); i++) {
            Rect bounds = new Rect();
            bounds.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
            if (bounds.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                if (!isMenuVisible) {
                    switch (mViews.get(i).type) {
                        case "AppIcon":
                            ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).userId, mViews.get(i).label, true, mViews.get(i).pkg, mViews.get(i).infoName, false, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                            mOnViewClickListener.onItemClick(0, 0);
                            break;
                        case "AppFolderIcon":
                            //first close folder
                            mOnViewClickListener.onItemClick(0, 0);
                            desktopView.createFolderWindow(mViews.get(i).label);
                            break;
                        case "FileFolderIcon":
                            //first close folder
                            mOnViewClickListener.onItemClick(0, 0);
                            ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(mViews.get(i).label, false, R.drawable.dir_icon,
                                    mViews.get(i).pkg, false), "");
                            break;
                    }
                } else {
                    isMenuVisible = false;
                }
                break;
            }
        }
        hideMenu();
    }

    /**
     * Picks the smallest fixed layout that holds size items. For example, 7 items get 3 columns by
     * 3 rows, so setViews adds 2 empty cells, and 0 to 2 items get 2 by 1. Above 25, totalCol and
     * totalRows keep their previous values, which are 0 before the first call. The view is sized
     * to the columns and rows times the cell side, plus 20dp each way, and then shown.
     */
    public int getGridSize(int size) {
        if (size <= 2) {
            totalCol = 2;
            totalRows = 1;
        } else if (size <= 3) {
            totalCol = 3;
            totalRows = 1;
        } else if (size <= 4) {
            totalCol = 2;
            totalRows = 2;
        } else if (size <= 6) {
            totalCol = 3;
            totalRows = 2;
        } else if (size <= 9) {
            totalCol = 3;
            totalRows = 3;
        } else if (size <= 12) {
            totalCol = 4;
            totalRows = 3;
        } else if (size <= 16) {
            totalCol = 4;
            totalRows = 4;
        } else if (size <= 20) {
            totalCol = 4;
            totalRows = 5;
        } else if (size <= 25) {
            totalCol = 5;
            totalRows = 5;
        }

        int totalWidth = totalCol * mViewSize;
        int recWidth = DesktopUtils.dpToPx(20, mContext) + totalWidth;
        int totalHeight = totalRows * mViewSize;
        int recHeight = DesktopUtils.dpToPx(20, mContext) + totalHeight;

        // LinearLayout.LayoutParams is used here, which ties the view to a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recWidth, recHeight);
        this.setLayoutParams(layoutParams);
        this.setVisibility(VISIBLE);
        return totalGridSize = totalRows * totalCol;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The shadow preview is drawn first so the icons cover it. Widgets, being child views, are
        // drawn by the framework after this method.
        if (mViews != null) {
            if (isInDragMode) {
                //HERE IS THE PREVIEW SWAP
                previewSwap(canvas);
            }
            drawIcons(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Disables pager paging and scrolling so the drag is not taken over, then looks for the item
     * under the finger; the first hit wins. Returning true consumes the long press, so no click
     * follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        ((MainActivity) mContext).pager.setPagingEnabled(false);
        isInDragMode = true;
        folderViewScroll.setScrollingEnabled(false);
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).type.equals("AppWidget")) {
                Rect bounds = new Rect();
                if (orientation == 1) {
                    // A widget's box runs from its current view position to its size plus its
                    // stored position, with xP/yP in portrait and xL/yL otherwise. It is tested
                    // against the down point.
                    bounds.set(((int) mViews.get(i).view.getX()), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                } else {
                    bounds.set(((int) mViews.get(i).view.getX()), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);
                }
                if (bounds.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    mViews.get(i).isDraging = true;
                    currentView = mViews.get(i);
                    break;
                }
            } else if (mViews.get(i).type.equals("AppIcon") ||
                    mViews.get(i).type.equals("SystemIcon") ||
                    mViews.get(i).type.equals("AppFolderIcon") ||
                    mViews.get(i).type.equals("FileFolderIcon")) {
                Rect bounds = new Rect();
                bounds.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                // Icons are tested against the move point, which equals the down point unless the
                // finger has moved.
                if (bounds.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    mViews.get(i).isDraging = true;
                    currentView = mViews.get(i);
                    currentIndex = i;
                    // isInDragMode was set at the start of this method, so every icon hit opens
                    // its menu and builds a shadow.
                    if (isInDragMode) {
                        switch (mViews.get(i).type) {
                            case "AppIcon":
                                // The app menu is anchored at the icon's top-right corner; folder
                                // menus use the top-left corner of the position for the current
                                // orientation.
                                createAppMenu(currentIndex, mViews.get(currentIndex).xP + mViewSize, mViews.get(currentIndex).yP);
                                break;
                            case "AppFolderIcon":
                                if (orientation == 1) {

                                    createSubFolderMenu(mViews.get(currentIndex), mViews.get(currentIndex).xP, mViews.get(currentIndex).yP, mOnViewClickListener);
                                } else {

                                    createSubFolderMenu(mViews.get(currentIndex), mViews.get(currentIndex).xL, mViews.get(currentIndex).yL, mOnViewClickListener);
                                }
                                isMenuVisible = true;
                                break;
                            case "FileFolderIcon":
                                if (orientation == 1) {
                                    createSubFileFolderMenu(mViews.get(currentIndex), mViews.get(currentIndex).xP, mViews.get(currentIndex).yP, mOnViewClickListener);
                                } else {
                                    createSubFileFolderMenu(mViews.get(currentIndex), mViews.get(currentIndex).xL, mViews.get(currentIndex).yL, mOnViewClickListener);
                                }
                                isMenuVisible = true;
                                break;
                        }
                        // The shadow is built from the composed cell bitmap and outlined here
                        // once, so previewSwap can just blit it on each frame.
                        tempShadowBitmap = ShadowHelper.getInstance(mContext).createMediumDropShadow(mViews.get(i).icon);
                        if (tempShadowBitmap != null) {
                            Canvas newTempShadowBitmapCanvas = new Canvas(tempShadowBitmap);
                            ShadowHelper.getInstance(mContext).applyExpensiveOutlineWithBlur(tempShadowBitmap, newTempShadowBitmapCanvas);
                        }
                    }
                    break;
                }
            }
        }
        invalidate();
        return true;
    }

    /**
     * Sets the cell size and margin, reads the orientation, and sizes and shows the view through
     * getGridSize. It then fills every cell, copying database items first and empty items after.
     * MainActivity's shared icon background is rescaled to iconScaledSize on each call, so getMask
     * output matches the plain scaled icons.
     */
    public ArrayList<ViewItem> setViews(ArrayList<ViewItem> items, int gridSize, int margin) {
        this.mViewSize = gridSize;
        this.orientation = this.getResources().getConfiguration().orientation;
        totalGridSize = getGridSize(items.size());
        mViews = new ArrayList<>();
        mViewPadding = margin;
        iconScaledSize = gridSize - margin;

        if (((MainActivity) mContext).iconBg != null) {
            ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg, iconScaledSize, iconScaledSize, true);
        }

        // columnHeight is the x coordinate, starting at 10dp, and rows is the y coordinate,
        // starting at 0. Cells fill down a column of totalRows before moving right. With 2 rows,
        // cell 200 and 10dp = 30, slots are (30,0), (30,200), (230,0), and so on.
        int columnHeight = (int) FileUtils.dpToPx(10, mContext);
        int rows = 0;
        int hIndex = 0;
        for (int i = 0; i < totalGridSize; i++) {
            ViewItem fItem = new ViewItem();
            if (i < items.size()) {
                //RAW items from Database
                fItem.icon = setBitmapAndText(items.get(i)).icon;
                // Used from existing db
                fItem.userId = items.get(i).userId;
                fItem.mID = items.get(i).mID;
                fItem.xP = items.get(i).xP;
                fItem.yP = items.get(i).yP;
                fItem.xL = items.get(i).xL;
                fItem.yL = items.get(i).yL;
                fItem.userId = items.get(i).userId;
                fItem.label = items.get(i).label;
                fItem.rename = items.get(i).rename;
                fItem.infoName = items.get(i).infoName;
                fItem.pkg = items.get(i).pkg;
                fItem.isLocked = items.get(i).isLocked;
                fItem.isHidden = items.get(i).isHidden;
                fItem.type = items.get(i).type;
                fItem.resIdName = items.get(i).resIdName;
                fItem.useTheme = items.get(i).useTheme;
                fItem.themePackage = items.get(i).themePackage;
                fItem.themeResIdName = items.get(i).themeResIdName;
                fItem.url = items.get(i).url;
                fItem.noti_count = items.get(i).noti_count;
                fItem.notiColor = items.get(i).notiColor;
                fItem.parentFolder = items.get(i).parentFolder;
                fItem.isCurrentUser = items.get(i).isCurrentUser;

                fItem.useMask = items.get(i).useMask;
                fItem.pageNo = items.get(i).pageNo;
            } else {
                ViewItem item = new ViewItem();
                item.type = "AppEmpty";
                fItem = item;
            }

            if (hIndex == totalRows) {
                hIndex = 0;
                columnHeight = columnHeight + gridSize;
                rows = 0;
            }
            hIndex++;

            if (i % totalRows != 0) {
                rows = rows + gridSize;
            }

            // A stored position is kept unless both xP and yP are -1; only then does the cell take
            // the computed slot.
            if (fItem.xP == -1 && fItem.yP == -1) {
                fItem.xP = columnHeight;
                fItem.yP = rows;
            }

            mViews.add(fItem);
        }
        return mViews;
    }

    /**
     * Must be set before any ACTION_UP or long press reaches this view.
     */
    public void setFolderViewScroll(LockableScrollView folderViewScroll) {
        this.folderViewScroll = folderViewScroll;
    }

    /**
     * Shows a folder menu beside the given position, taking the menu as 170dp wide for the
     * horizontal shift. In the lower half it rises by 110dp plus a quarter cell; in the upper half
     * it drops one cell below. isMenuVisible is set so the next tap only dismisses it.
     */
    public void createSubFolderMenu(ViewItem item, int x, int y, OnViewClickListener onViewClickListener) {
        desktopView.subFolderContextMenu = new SubFolderContextMenu(mContext, item, desktopView, onViewClickListener);
        ((MainActivity) mContext).desktopView.addView(desktopView.subFolderContextMenu.getMenu());
        desktopView.subFolderContextMenu.createMenu();

        int[] location = new int[2];
        this.getLocationOnScreen(location);

        if (x + DesktopUtils.dpToPx(170, mContext) > this.getWidth()) {
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        } else {
            if (x > (this.getWidth() / 2)) {
                x = x - DesktopUtils.dpToPx(170, mContext);
            }
        }

        if (y > (this.getHeight() / 2)) {
            y = y - (DesktopUtils.dpToPx(110, mContext) + mViewSize / 4);
        } else {
            y = y + (mViewSize);
        }
        desktopView.subFolderContextMenu.showMenu(x + location[0], y + location[1]);
        isMenuVisible = true;
    }

    /**
     * Same placement rules as createSubFolderMenu, except that in the upper half the menu drops
     * two cells below the given y.
     */
    public void createSubFileFolderMenu(ViewItem item, int x, int y, OnViewClickListener onViewClickListener) {
        desktopView.fileFolderContextMenu = new FileFolderContextMenu(mContext, onViewClickListener, desktopView);
        ((MainActivity) mContext).desktopView.addView(desktopView.fileFolderContextMenu.getMenu());
        desktopView.fileFolderContextMenu.createMenu(item);

        int[] location = new int[2];
        this.getLocationOnScreen(location);

        if (x + DesktopUtils.dpToPx(170, mContext) > this.getWidth()) {
            x = x - DesktopUtils.dpToPx(170, mContext) + mViewSize;
        } else {
            if (x > (this.getWidth() / 2)) {
                x = x - DesktopUtils.dpToPx(170, mContext);
            }
        }

        if (y > (this.getHeight() / 2)) {
            y = y - (DesktopUtils.dpToPx(110, mContext) + mViewSize / 4);
        } else {
            y = y + (mViewSize * 2);
        }
        desktopView.fileFolderContextMenu.showMenu(x + location[0], y + location[1]);
        isMenuVisible = true;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    /**
     * Builds an icon framed by frame, and the result has the frame's size. The inner size is
     * iconScaledSize times the launcher's size factor when that factor is positive, for example
     * 135 × 0.8 = 108. Otherwise it is the local mask's width.
     */
    public Bitmap getMask(Bitmap sourceIcon, Bitmap frame) {
        final int iconSize;
        if (((MainActivity) mContext).launcherParam == null || ((MainActivity) mContext).launcherParam.icon_size_factor <= 0) {
            iconSize = local_icon_mask.getWidth();
        } else {
            iconSize = (int) (iconScaledSize * ((MainActivity) mContext).launcherParam.icon_size_factor);
        }
        sourceIcon = Bitmap.createScaledBitmap(sourceIcon, iconSize, iconSize, true);
        Bitmap output = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(frame, 0, 0, paint);

        // MainActivity's mask wins when present; otherwise the bundled local mask shapes the icon.
        if (((MainActivity) mContext).icon_mask != null) {
            sourceIcon = colorShader.mask(sourceIcon, ((MainActivity) mContext).icon_mask);
        } else {
            sourceIcon = colorShader.mask(sourceIcon, local_icon_mask);
        }

        // Centres the masked icon using integer halves; a 135 frame and 108 icon give an offset of
        // 67 - 54 = 13.
        final float iconDelta = (frame.getWidth() / 2) - ((sourceIcon.getWidth()) / 2);
        canvas.drawBitmap(sourceIcon, iconDelta, iconDelta, null);
        if (!sourceIcon.isRecycled()) {
            sourceIcon.recycle();
        }
        // An optional front panel is drawn last, over both frame and icon.
        if (((MainActivity) mContext).front_panel != null) {
            canvas.drawBitmap(((MainActivity) mContext).front_panel, 0, 0, null);
        }
        return output;
    }

    /**
     * Must be set before the first long press, since it decides clamping, swapping and which
     * AppContextMenu is built.
     */
    public void setLockedAppsFolder(boolean lockedAppsFolder) {
        isLockedAppsFolder = lockedAppsFolder;
    }
}
