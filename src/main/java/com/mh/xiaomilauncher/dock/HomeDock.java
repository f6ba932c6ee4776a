/*
 * Shows a horizontal dock of DockItem cells, optionally ending in an apps button, and handles
 * taps, drags and drops on it. Changes to the item list, capacity, drop index or apps-button flag
 * lead to rebuildChildren, which discards every child view and recreates the cells from the
 * current state. Touches first go to a DragController with a transition from the host activity;
 * while it claims a gesture, the children get a cancel and see nothing more. Drags from outside
 * call onDragMove, which inserts a drop slot or highlights a folder target; an item lifted from
 * the dock uses updateHoverTarget, which posts hoverRunnable after a delay. addItem, replaceItem
 * and removeItem end in notifyHostChanged, which rebuilds and saves a copy of the items through
 * the host activity's dockStore.
 */
package com.mh.xiaomilauncher.dock;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import unnamed.ActionClickListener;
import unnamed.AppDetailActionRunnable;
import unnamed.AppsButtonTouchListener;
import unnamed.BitmapIconLoader;
import unnamed.CellSize;
import unnamed.ColorUtils;
import unnamed.DispatchRunnable6;
import unnamed.DockColorSupplier;
import unnamed.DockGestureTarget;
import unnamed.DockItem;
import unnamed.DragController;
import unnamed.DragTransition;
import unnamed.ErrorLogger;
import unnamed.ItemTouchListener;
import unnamed.LauncherActions;
import unnamed.LauncherGestureListener;
import unnamed.MainActivityTask2;
import unnamed.ViewAnimations;

public final class HomeDock extends LinearLayout {
    /**
     * Incremented each time iconCache and iconRequests are cleared (setItems, refreshIcons), so it
     * counts how often the icon maps have been reset.
     */
    public int iconGeneration;
    /**
     * Set the first time the DragController claims an event in a gesture, so the cancel goes to
     * the children only once; reset on each ACTION_DOWN.
     */
    public boolean gestureIntercepted;
    /**
     * Created lazily on the first ACTION_DOWN and reused for later gestures.
     */
    public DragController dragController;
    public DockGestureTarget host;
    /**
     * Taken from the host activity on each ACTION_DOWN, or null without a host; while it is null
     * the DragController is not consulted.
     */
    public DragTransition dragTransition;
    /**
     * Identity-keyed, so entries match only the same key instance; cleared together with
     * iconRequests.
     */
    public final IdentityHashMap iconCache;
    public final IdentityHashMap iconRequests;
    /**
     * Full ordered item list; it may hold more entries than capacity, and only the first
     * getVisibleCount are given cells.
     */
    public final ArrayList<DockItem> items;
    /**
     * Icon view of the apps button from the latest rebuild; null when the button is not shown.
     */
    public ImageView appsIconView;
    /**
     * Slot for which hoverRunnable is currently posted, or -1; keeping it lets updateHoverTarget
     * avoid restarting the delay on every move.
     */
    public int hoverIndex;
    public final DispatchRunnable6 hoverRunnable;
    public final float density;
    public final GestureDetector gestureDetector;
    public final Animation showAnimation;
    public final Animation hideAnimation;
    /**
     * Total number of cells that fit, including the apps-button cell; 5 until the first size
     * change recomputes it.
     */
    public int capacity;
    public boolean appsButtonShown;
    /**
     * Item being dragged out of the dock; its icon stays INVISIBLE across rebuilds so its slot
     * keeps its place.
     */
    public DockItem liftedItem;
    /**
     * Index of the item whose highlight is shown, or -1 for none.
     */
    public int folderHoverIndex;
    /**
     * Position of the empty drop cell, valid from 0 to the visible count inclusive; -1 draws no
     * drop cell.
     */
    public int dropIndex;
    public boolean layoutPending;
    /**
     * Identity marker on the apps-button cell so getIconView does not count it as an item icon.
     */
    public static final Object APPS_BUTTON_TAG = new Object();
    // Lock object of the dock, read by DispatchRunnable kind 24.
    public static final Object SYNC_OBJECT = new Object();

    public HomeDock(Context context) {
        this(context, null);
    }

    public HomeDock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.items = new ArrayList<>();
        this.capacity = 5;
        this.hoverIndex = -1;
        // Kept as a single instance so removeCallbacks can cancel exactly the runnable that was
        // posted.
        this.hoverRunnable = new DispatchRunnable6(this, (byte) 24);
        this.folderHoverIndex = -1;
        this.dropIndex = -1;
        this.iconCache = new IdentityHashMap();
        this.iconRequests = new IdentityHashMap();
        this.setOrientation(0);
        // Clipping is turned off so the highlight, which is larger than the icon, and scaled views
        // can draw past their cell bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Used for every dp-to-pixel conversion below.
        this.density = this.getResources().getDisplayMetrics().density;
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up_anim);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_back_anim);
        this.gestureDetector = new GestureDetector(context, new LauncherGestureListener(this, (byte) 0));
        this.setClickable(true);
    }

    /**
     * For example, 7 items with capacity 5 give 5 visible cells.
     */
    public final int getVisibleCount() {
        return Math.min(this.items.size(), this.capacity);
    }

    /**
     * Matches with isSameAs rather than equals or identity and returns the first match, or -1.
     */
    public final int indexOfItem(DockItem item) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (this.items.get(i).isSameAs(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A smallest width of 600dp or more selects fixed-width, centered cells; below that, cells
     * share the width by weight.
     */
    public final boolean isTablet() {
        return this.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Before layout (width 0) or with no cells, the maximum size is returned, which also avoids
     * dividing by zero. Phone example at density 3: width 1080 over 5 cells is 216, minus 12
     * padding gives 204, clamped between 72 and the maximum icon size.
     */
    public final int computeIconSize(int iconCount) {
        int maxIconSize = this.getMaxIconSize();
        if (iconCount <= 0 || this.getWidth() <= 0) {
            return maxIconSize;
        }

        int cellWidth = this.isTablet() ? this.getCellWidth(iconCount) : this.getWidth() / iconCount;
        int cellPadding = Math.round(4.0f * this.density);
        int calculatedSize = cellWidth - cellPadding;
        int minSize = Math.round(24.0f * this.density);

        return Math.max(minSize, Math.min(maxIconSize, calculatedSize));
    }

    public final int getMaxIconSize() {
        // A new CellSize is built on every call.
        return new CellSize(this.getContext()).iconSize;
    }

    /**
     * Phone example at density 3 with a 180 px cell: 1080 / (180 + 12) = 5.6, so 5. Tablet example
     * at density 2, width 2000, no padding, 120 px cell: the base formula gives 15, cells of 120 +
     * 2 * 56 = 232 give 8, and 9 items plus the apps button raise it to 10, so the result is
     * min(15, max(8, 10)) = 10.
     */
    public final int computeCapacity(int width) {
        int baseCellSize = new CellSize(this.getContext()).cellSize;
        int paddingExtra = 4;
        int baseCapacity = Math.max(1, (int) ((float) width / ((float) baseCellSize + paddingExtra * this.density)));

        if (!this.isTablet()) {
            return baseCapacity;
        }

        int contentWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        baseCellSize = new CellSize(this.getContext()).cellSize;
        int tabletPadding = 28;
        int tabletMargin = Math.round((float) tabletPadding * this.density);
        int tabletCellSize = baseCellSize + tabletMargin * 2;

        int tabletCapacity = Math.max(1, contentWidth / tabletCellSize);
        // Lets the tablet capacity grow to fit the current items and apps button, though never
        // above the phone-formula capacity.
        int minCapacity = this.items.size() + (this.appsButtonShown ? 1 : 0);

        return Math.min(baseCapacity, Math.max(tabletCapacity, minCapacity));
    }

    /**
     * The natural cell is the cell size plus 28dp on each side; once laid out, it shrinks to the
     * content width divided by iconCount when that is smaller, and never drops below 1.
     */
    public final int getCellWidth(int iconCount) {
        int baseCellSize = new CellSize(this.getContext()).cellSize;
        int margin = Math.round(28.0f * this.density) * 2;
        int cellWidth = baseCellSize + margin;

        if (this.getWidth() <= 0 || iconCount <= 0) {
            return cellWidth;
        }

        int contentWidth = Math.max(1, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
        return Math.max(1, Math.min(cellWidth, contentWidth / iconCount));
    }

    /**
     * Centers the row: for example, content 1000 with 4 cells of 150 leaves 400, so the first cell
     * starts 200 px after the left padding; an overflowing row starts at the padding.
     */
    public final int getCellOffset(int iconCount) {
        int cellWidth = this.getCellWidth(iconCount);
        int contentWidth = Math.max(1, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
        return this.getPaddingLeft() + Math.max(0, (contentWidth - cellWidth * iconCount) / 2);
    }

    /**
     * On phones the cell gets zero width plus a weight share of the weightSum set in
     * rebuildChildren; on tablets it gets a fixed pixel width of cellWidth times weight, so a
     * spacer of weight 4 takes four cells.
     */
    public final LinearLayout.LayoutParams createCellParams(float weight, int iconCount) {
        if (!this.isTablet()) {
            return new LinearLayout.LayoutParams(0, -1, weight);
        }

        int cellWidth = this.getCellWidth(iconCount);
        return new LinearLayout.LayoutParams(Math.round(cellWidth * weight), -1);
    }

    public void setHost(DockGestureTarget dockActionCallback) {
        this.host = dockActionCallback;
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        int newCapacity = this.computeCapacity(newWidth);

        if (newCapacity != this.capacity) {
            this.capacity = newCapacity;
            this.rebuildChildren();
        } else if (this.isTablet() && newWidth != oldWidth) {
            this.rebuildChildren();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Each gesture starts with a fresh transition and a cleared interception flag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.dragTransition = this.host != null
                    ? ((LauncherActions) this.host).activity.createDragTransition(true) : null;
            this.gestureIntercepted = false;
            if (this.dragController == null) {
                this.dragController = new DragController(this.getContext(), -1, true);
            }
        }

        // Treated as a tap while less than the long-press timeout has passed since the down event.
        boolean isTap = event.getEventTime() - event.getDownTime() < (long) ViewConfiguration.getLongPressTimeout();
        if (this.dragTransition != null && this.dragController != null
                && this.dragController.handleTouch(event, this.dragTransition, isTap)) {
            // On the first claimed event the children get a cancelled copy so pressed or
            // long-press state ends; the copy came from obtain, so it is recycled.
            if (!this.gestureIntercepted) {
                this.gestureIntercepted = true;
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }

            int action = event.getActionMasked();
            // Once an intercepted gesture ends, the transition is dropped, so nothing more is
            // passed to the controller until the next ACTION_DOWN.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.dragTransition = null;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public List<DockItem> getItems() {
        // Returns a copy, so callers cannot change the dock's list directly.
        return new ArrayList<>(this.items);
    }

    /**
     * Replaces the whole list and resets the icon maps but, unlike notifyHostChanged, does not
     * save anything to the store.
     */
    public void setItems(List<DockItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.iconCache.clear();
        this.iconRequests.clear();
        this.iconGeneration++;
        this.rebuildChildren();
    }

    public final void rebuildChildren() {
        // The layout transition is removed first so removing and re-adding every child does not
        // animate each change.
        this.setLayoutTransition(null);
        this.removeAllViews();
        this.appsIconView = null;

        // On tablets capacity depends on the item count and apps button, so it is recomputed
        // before counting cells.
        if (this.isTablet() && this.getWidth() > 0) {
            this.capacity = this.computeCapacity(this.getWidth());
        }

        final int visibleItems = this.getVisibleCount();
        final boolean hasDropIndicator = this.dropIndex >= 0 && this.dropIndex <= visibleItems;
        // For example, 3 items, a drop slot and the apps button give 5 cells.
        final int totalCells = visibleItems + (hasDropIndicator ? 1 : 0) + (this.appsButtonShown ? 1 : 0);
        final int iconSize = this.computeIconSize(totalCells);

        int emptyCells = 0;
        // With only the apps button shown, a spacer of capacity minus 1 cells pushes the button
        // into the last cell: capacity 5 gives a spacer of 4 and a weightSum of 5.
        if (this.appsButtonShown && visibleItems == 0 && !hasDropIndicator) {
            emptyCells = Math.max(1, this.capacity - 1);
        }

        if (this.isTablet()) {
            this.setGravity(0x70 & this.getGravity() | 1);
        } else {
            // Each weight-1 cell gets an equal share of this sum; the minimum of 1 avoids a zero
            // sum on an empty dock.
            this.setWeightSum(Math.max(totalCells + emptyCells, 1));
        }

        if (emptyCells > 0) {
            View emptySpacer = new View(this.getContext());
            emptySpacer.setLayoutParams(this.createCellParams(emptyCells, totalCells + emptyCells));
            emptySpacer.setImportantForAccessibility(2);
            this.addView(emptySpacer);
        }

        for (int i = 0; i < visibleItems; ++i) {
            // The drop cell is inserted before the item currently at dropIndex.
            if (hasDropIndicator && i == this.dropIndex) {
                this.addView(this.createDropSlot(totalCells));
            }

            final DockItem item = this.items.get(i);
            // Child 0 of each item cell is the highlight and child 1 the icon; getIconView and
            // setFolderHover depend on that order.
            FrameLayout cellLayout = new FrameLayout(this.getContext());
            cellLayout.setLayoutParams(this.createCellParams(1, totalCells));
            cellLayout.setClipChildren(false);

            View highlightBackground = new View(this.getContext());
            // The highlight is 18% larger than the icon, e.g. 150 px gives 177.
            int highlightSize = Math.round((float) iconSize * 1.18f);
            FrameLayout.LayoutParams highlightParams = new FrameLayout.LayoutParams(highlightSize, highlightSize);
            highlightParams.gravity = 17;
            highlightBackground.setLayoutParams(highlightParams);

            GradientDrawable highlightDrawable = new GradientDrawable();
            highlightDrawable.setColor(-1946157056);
            int strokeWidth = Math.max(1, Math.round(this.density));
            highlightDrawable.setStroke(strokeWidth, -65282);
            highlightDrawable.setCornerRadius((float) highlightSize * 0.24f);
            highlightBackground.setBackground(highlightDrawable);

            // Taking the initial state from folderHoverIndex keeps an active highlight visible
            // across a rebuild; otherwise it starts hidden at 0.7 scale, the state setFolderHover
            // animates from.
            boolean isHovered = i == this.folderHoverIndex;
            highlightBackground.setAlpha(isHovered ? 1.0f : 0.0f);
            highlightBackground.setScaleX(isHovered ? 1.0f : 0.7f);
            highlightBackground.setScaleY(isHovered ? 1.0f : 0.7f);
            highlightBackground.setImportantForAccessibility(2);
            cellLayout.addView(highlightBackground);
            cellLayout.setClipChildren(false);

            ImageView iconView = new ImageView(this.getContext());
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = 17;
            iconView.setLayoutParams(iconParams);
            iconView.setScaleType(ScaleType.FIT_CENTER);
            // Items without a label are described by the label for their kind.
            String contentDescription = item.label != null ? item.label : ErrorLogger.kindLabel(item.kind);
            iconView.setContentDescription(contentDescription);

            if (this.liftedItem != null && item.isSameAs(this.liftedItem)) {
                iconView.setVisibility(INVISIBLE);
            }

            cellLayout.addView(iconView);

            // The cell's foreground is a BitmapIconLoader keyed by kind name, package, info and
            // user id, with colors from a DockColorSupplier for this item.
            BitmapIconLoader iconLoader = new BitmapIconLoader(iconView);
            DockColorSupplier colorSupplier = new DockColorSupplier(this, item);
            String labelText = "dock:" + ErrorLogger.kindName(item.kind) + "/" + item.pkg + "/"
                    + item.info + "/" + item.userId;
            iconLoader.colorSupplier = colorSupplier;
            iconLoader.key = labelText;
            iconLoader.invalidateSelf();
            cellLayout.setForeground(iconLoader);

            this.addView(cellLayout);
            // The host loads the real icon into the ImageView; without a host it stays empty.
            if (this.host != null) {
                ((LauncherActions) this.host).loadShortcutIcon(item, iconView);
            }

            cellLayout.setOnTouchListener(new ItemTouchListener(this, i, iconView));
            // A tap (ItemTouchListener's performClick) opens the item, as its menu's open entry does.
            final int index = i;
            cellLayout.setOnClickListener(v -> {
                // Kind 5 is handled before the array lookup, so only kinds 1 to 4 index the
                // four-entry array, at kind minus 1.
                if (this.host != null && item.pkg == null && item.kind >= 1 && item.kind <= 5) {
                    // A default slot opens its task-bar app (MainActivityTask2 8 call, 7 messages,
                    // 11 store, 10 camera), or This PC the file explorer.
                    MainActivity activity = ((LauncherActions) this.host).activity;
                    if (item.kind == 5) {
                        activity.openFileExplorer("Home", null);
                    } else {
                        activity.executor.execute(new MainActivityTask2(activity, new byte[]{8, 7, 11, 10}[item.kind - 1]));
                    }
                } else if (this.host != null && item.pkg != null) {
                    // The AppDetail's id is the item's dock position at the time of the rebuild.
                    AppDetail app = new AppDetail();
                    app.mID = index;
                    app.pkg = item.pkg;
                    app.activityInfoName = item.info;
                    app.userId = item.userId;
                    app.isCurrentUser = item.isCurrentUser;
                    new AppDetailActionRunnable(((LauncherActions) this.host).activity, app, (byte) 1).run();
                }
            });
        }

        // A drop index equal to the visible count puts the drop cell after the last item and
        // before the apps button.
        if (hasDropIndicator && this.dropIndex == visibleItems) {
            this.addView(this.createDropSlot(totalCells));
        }

        // The apps button, when shown, is added as the last cell.
        if (this.appsButtonShown) {
            FrameLayout appsButtonLayout = new FrameLayout(this.getContext());
            appsButtonLayout.setTag(APPS_BUTTON_TAG);
            appsButtonLayout.setLayoutParams(this.createCellParams(1, totalCells));
            appsButtonLayout.setClipChildren(false);

            ImageView appsIconView = new ImageView(this.getContext());
            FrameLayout.LayoutParams appsIconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            appsIconParams.gravity = 17;
            appsIconView.setLayoutParams(appsIconParams);
            appsIconView.setScaleType(ScaleType.FIT_CENTER);
            appsIconView.setImportantForAccessibility(2);
            appsButtonLayout.addView(appsIconView);
            this.appsIconView = appsIconView;

            // The host supplies the drawer icon; without a host the bundled drawable is used.
            if (this.host != null) {
                ((LauncherActions) this.host).setAppDrawerIcon(appsIconView);
            } else {
                appsIconView.setImageResource(R.drawable.ic_app_drawer);
            }

            appsButtonLayout.setContentDescription(this.getContext().getString(R.string.apps));
            appsButtonLayout.setOnClickListener(new ActionClickListener(this, (byte) 4));
            appsButtonLayout.setOnTouchListener(new AppsButtonTouchListener(this, appsIconView));
            this.addView(appsButtonLayout);
        }
    }

    /**
     * The indicator's side comes from computeIconSize of the children added so far plus one, e.g.
     * computeIconSize(1) for a slot added first, while the cell width uses iconCount. Its corners
     * are rounded to 30% of that side.
     */
    public final FrameLayout createDropSlot(int iconCount) {
        FrameLayout dropLayout = new FrameLayout(this.getContext());
        dropLayout.setLayoutParams(this.createCellParams(1, iconCount));
        View dropIndicator = new View(this.getContext());

        int dropSize = this.computeIconSize(this.getChildCount() + 1);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(dropSize, dropSize);
        indicatorParams.gravity = 17;
        dropIndicator.setLayoutParams(indicatorParams);

        GradientDrawable indicatorDrawable = new GradientDrawable();
        indicatorDrawable.setColor(1090519039);
        indicatorDrawable.setStroke(Math.round(this.density * 1.5f), -1711276033);
        indicatorDrawable.setCornerRadius((float) dropSize * 0.3f);
        dropIndicator.setBackground(indicatorDrawable);

        dropLayout.addView(dropIndicator);
        return dropLayout;
    }

    public final void refreshIcons() {
        this.iconCache.clear();
        this.iconRequests.clear();
        ++this.iconGeneration;

        // If the capacity changed, a full rebuild creates the cells and loads the icons itself, so
        // the in-place update is skipped.
        if (this.getWidth() > 0) {
            int newCapacity = this.computeCapacity(this.getWidth());
            if (newCapacity != this.capacity) {
                this.capacity = newCapacity;
                this.rebuildChildren();
                return;
            }
        }

        // The child count includes any spacer, drop cell and apps cell.
        final int iconSize = this.computeIconSize(Math.max(1, this.getChildCount()));

        // getIconView returns null past the visible cells, so items beyond capacity are skipped.
        for (int itemIndex = 0; itemIndex < this.items.size(); ++itemIndex) {
            ImageView icon = this.getIconView(itemIndex);
            DockItem item = this.getItemAt(itemIndex);

            if (icon != null && item != null && this.host != null) {
                ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
                // Layout params are reassigned only when the size differs, to avoid a needless
                // layout request.
                if (iconLayoutParams != null && (iconLayoutParams.width != iconSize || iconLayoutParams.height != iconSize)) {
                    iconLayoutParams.width = iconSize;
                    iconLayoutParams.height = iconSize;
                    icon.setLayoutParams(iconLayoutParams);
                }

                icon.setScaleType(ScaleType.FIT_CENTER);
                ((LauncherActions) this.host).loadShortcutIcon(item, icon);
            }
        }

        if (this.appsIconView != null) {
            ViewGroup.LayoutParams appsLayoutParams = this.appsIconView.getLayoutParams();
            if (appsLayoutParams != null && (appsLayoutParams.width != iconSize || appsLayoutParams.height != iconSize)) {
                appsLayoutParams.width = iconSize;
                appsLayoutParams.height = iconSize;
                this.appsIconView.setLayoutParams(appsLayoutParams);
            }

            this.appsIconView.setScaleType(ScaleType.FIT_CENTER);
            if (this.host != null) {
                ((LauncherActions) this.host).setAppDrawerIcon(this.appsIconView);
            }
        }
    }

    /**
     * Works only while an item is lifted. Phone example: width 1000 with 4 items and the apps
     * button gives 5 cells of 200 px, so x 450 px past the left edge means slot 2. The slot is
     * clamped to 0 through the visible count, and then to the last item, so the apps cell maps to
     * the last item.
     */
    public final void updateHoverTarget(float x, float y) {
        if (this.liftedItem == null) {
            return;
        }

        final int dragIndex = this.indexOfItem(this.liftedItem);
        int[] pos = new int[2];
        this.getLocationOnScreen(pos);
        final int visible = this.getVisibleCount();

        int rawInsert = 0;
        if (visible != 0 && this.getWidth() > 0) {
            int totalCells = Math.max(1, visible + (this.appsButtonShown ? 1 : 0));
            if (this.isTablet()) {
                float cellWidth = this.getCellWidth(totalCells);
                float localX = x - (float) pos[0] - (float) this.getCellOffset(totalCells);
                // Floor keeps a point left of the centered row negative until the clamp below
                // turns it into 0.
                rawInsert = (int) Math.floor(localX / cellWidth);
            } else {
                float btnScaleX = (float) this.getWidth() / (float) totalCells;
                rawInsert = (int) ((x - (float) pos[0]) / btnScaleX);
            }
            rawInsert = Math.max(0, Math.min(rawInsert, visible));
        }

        final int hoverIdx = Math.max(0, Math.min(rawInsert, this.getVisibleCount() - 1));
        // Folder targets are tested without the lifted item; a non-pinnable lifted item gets no
        // folder target.
        final int folderIdx = this.hitTestItem(x, y, this.liftedItem);
        this.setFolderHover(folderIdx);

        DispatchRunnable6 runnable = this.hoverRunnable;
        // A pending reorder is cancelled when the lifted item is not in a visible slot, is already
        // over its own slot, or is over a folder target.
        if (dragIndex < 0 || dragIndex == hoverIdx || dragIndex >= this.getVisibleCount() || folderIdx >= 0) {
            this.removeCallbacks(runnable);
            this.hoverIndex = -1;
            return;
        }

        // Adjacent zone check: near the center of the current slot no reorder is scheduled
        int visibleCount = this.getVisibleCount();
        boolean inAdjacentZone = false;
        if (hoverIdx >= 0 && hoverIdx < visibleCount && this.getWidth() > 0) {
            int[] zonePos = new int[2];
            this.getLocationOnScreen(zonePos);
            int totalCells = Math.max(1, visibleCount + (this.appsButtonShown ? 1 : 0));
            float slotWidth;
            int slotOffset;
            if (this.isTablet()) {
                slotWidth = this.getCellWidth(totalCells);
                slotOffset = zonePos[0] + this.getCellOffset(totalCells);
            } else {
                slotWidth = (float) this.getWidth() / (float) totalCells;
                slotOffset = zonePos[0];
            }
            float slotCenter = (float) slotOffset + slotWidth * ((float) hoverIdx + 0.5f);
            // Slot 200 px wide with its center at 500: x between 460 and 540 schedules nothing.
            if (Math.abs(x - slotCenter) < slotWidth * 0.2f) {
                inAdjacentZone = true;
            }
        }

        if (inAdjacentZone) {
            this.removeCallbacks(runnable);
            this.hoverIndex = -1;
        } else if (this.hoverIndex != hoverIdx) {
            this.removeCallbacks(runnable);
            this.hoverIndex = hoverIdx;
            this.postDelayed(runnable, 130L);
        }
    }

    /**
     * Horizontally the point must be within the dock; vertically it may be up to 28dp above the
     * top (84 px at density 3) and anywhere down to the larger of the dock bottom and the screen
     * height. A dock that is not laid out or not VISIBLE contains nothing.
     */
    public final boolean containsPoint(float x, float y) {
        int[] pos;
        if (this.getWidth() > 0 && this.getVisibility() == VISIBLE) {
            pos = new int[2];
            this.getLocationOnScreen(pos);
        } else {
            return false;
        }

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        return (float) pos[0] <= x
                && x < (float) (pos[0] + this.getWidth())
                && ((float) pos[1] - 28.0f * this.density) <= y
                && y < (float) Math.max(pos[1] + this.getHeight(), screenHeight);
    }

    /**
     * A non-pinnable excluded item disables folder hits entirely. Candidates are pinnable items or
     * kind 7, and the first whose scaled icon center lies within 30% of the width horizontally and
     * 90% of the height vertically wins: a 150 px icon at scale 1 accepts ±45 px across and ±135
     * px down. Icons with zero width are skipped.
     */
    public final int hitTestItem(float x, float y, DockItem excludeItem) {
        if (excludeItem != null && !excludeItem.isPinnable()) {
            return -1;
        }

        int[] iconPos = new int[2];
        int visibleCount = this.getVisibleCount();

        for (int i = 0; i < visibleCount; ++i) {
            DockItem dockItem = this.items.get(i);
            if ((excludeItem == null || !dockItem.isSameAs(excludeItem)) && (dockItem.isPinnable() || dockItem.kind == 7)) {
                ImageView icon = this.getIconView(i);
                if (icon != null && icon.getWidth() != 0) {
                    icon.getLocationOnScreen(iconPos);
                    float scaledWidth = (float) icon.getWidth() * icon.getScaleX();
                    float scaledHeight = (float) icon.getHeight() * icon.getScaleY();
                    float hitCenterX = (float) iconPos[0] + scaledWidth / 2.0f;
                    float hitCenterY = (float) iconPos[1] + scaledHeight / 2.0f;
                    if (Math.abs(x - hitCenterX) < scaledWidth * 0.3f && Math.abs(y - hitCenterY) < scaledHeight * 0.9f) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public final void onDragMove(float x, float y) {
        // Called for drags from outside the dock, so no item is excluded.
        final int folderTarget = this.hitTestItem(x, y, null);
        this.setFolderHover(folderTarget);

        // A drop cell is placed only when no folder is targeted and the dock has room; the rebuild
        // runs only when the index moves, since it replaces every view. Over a folder, the
        // previous drop index is kept.
        if (folderTarget < 0 && this.hasRoom()) {
            int newDropIndex = this.computeDropIndex(x);
            if (newDropIndex != this.dropIndex) {
                this.dropIndex = newDropIndex;
                this.rebuildChildren();
            }
        }
    }

    public final void clearFolderHover() {
        // Also removes any drop cell, with a rebuild only when one was set.
        this.setFolderHover(-1);
        if (this.dropIndex != -1) {
            this.dropIndex = -1;
            this.rebuildChildren();
        }
    }

    /** Whether the screen point (x, y) lies on the dock. */
    public final boolean isTouchInside(int x, int y) {
        final int[] position = new int[2];
        this.getLocationOnScreen(position);
        // All four edges are inclusive, and there is no margin above the dock, unlike
        // containsPoint.
        return x >= position[0] && x <= position[0] + this.getWidth()
                && y >= position[1] && y <= position[1] + this.getHeight();
    }

    /**
     * Counts one extra cell for the drop slot being placed. Phone example: width 1000 with 3
     * items, the drop slot and the apps button gives 5 cells of 200 px, so x 130 px past the left
     * edge returns 0. The result is clamped to 0 through the item count.
     */
    public final int computeDropIndex(float x) {
        final int[] position = new int[2];
        this.getLocationOnScreen(position);
        final int visible = this.getVisibleCount();
        final int totalCells = visible + 1 + (this.appsButtonShown ? 1 : 0);

        int rawIndex = 0;
        if (this.isTablet()) {
            float cellWidth = this.getCellWidth(totalCells);
            float localX = x - position[0] - (float) this.getCellOffset(totalCells);
            rawIndex = (int) Math.floor(localX / cellWidth);
        } else {
            final float btnWidth = (float) this.getWidth() / totalCells;
            rawIndex = (int) ((x - position[0]) / btnWidth);
        }
        return Math.max(0, Math.min(rawIndex, this.items.size()));
    }

    public void setFolderHover(int itemIndex) {
        // Returning on an unchanged index keeps animations and haptic feedback from repeating on
        // every move.
        if (itemIndex == this.folderHoverIndex) {
            return;
        }

        // Unhighlight previous
        ImageView prevIcon = this.getIconView(this.folderHoverIndex);
        if (prevIcon != null) {
            // Child 0 of the icon's cell is its highlight view.
            View prevHighlight = ((ViewGroup) prevIcon.getParent()).getChildAt(0);
            prevHighlight.animate().alpha(0.0f).scaleX(0.7f).scaleY(0.7f).setDuration(160L).start();
        }

        this.folderHoverIndex = itemIndex;

        // Highlight new target
        ImageView newIcon = this.getIconView(itemIndex);
        if (newIcon != null) {
            View newHighlight = ((ViewGroup) newIcon.getParent()).getChildAt(0);
            newHighlight.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(260L)
                    .setInterpolator(ViewAnimations.springSoft).start();
            // Feedback is given only when a new target icon exists, not when the highlight is just
            // cleared.
            this.performHapticFeedback(4);
        }
    }

    /**
     * Counts only ViewGroup cells whose first or second child is an ImageView, skipping the tagged
     * apps cell; the spacer is a plain View and the drop cell's only child is not an ImageView, so
     * item positions map to item indices. The scan is linear over the children.
     */
    public final ImageView getIconView(int index) {
        if (index < 0) {
            return null;
        }

        int iconIndex = 0;
        for (int i = 0; i < this.getChildCount(); ++i) {
            ImageView iconView = null;
            View child = this.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) child;
                if (parentViewGroup.getChildCount() != 0 && child.getTag() != APPS_BUTTON_TAG) {
                    View firstChild = parentViewGroup.getChildAt(0);
                    if (!(firstChild instanceof ImageView) && parentViewGroup.getChildCount() > 1) {
                        firstChild = parentViewGroup.getChildAt(1);
                    }

                    if (firstChild instanceof ImageView) {
                        iconView = (ImageView) firstChild;
                    }
                }
            }

            if (iconView != null) {
                int currentIndex = iconIndex++;
                if (currentIndex == index) {
                    return iconView;
                }
            }
        }
        return null;
    }

    public int getCapacity() {
        // Item slots only: one cell is reserved for the apps button when it is shown, so capacity
        // 5 gives 4, and never fewer than 1.
        return this.appsButtonShown ? Math.max(1, this.capacity - 1) : this.capacity;
    }

    public final DockItem getItemAt(int index) {
        return index >= 0 && index < this.items.size() ? this.items.get(index) : null;
    }

    public final boolean hasRoom() {
        return this.items.size() < this.getCapacity();
    }

    public final boolean containsItem(DockItem item) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (this.items.get(i).isSameAs(item)) {
                return true;
            }
        }
        return false;
    }

    public final boolean addItem(int index, DockItem item) {
        // Fails when the dock is full or already holds an item that isSameAs this one. The index
        // is clamped, so 99 with 3 items appends at 3; the result reports whether the item was
        // inserted.
        if (this.hasRoom() && !this.containsItem(item)) {
            int insertIndex = Math.max(0, Math.min(index, this.items.size()));
            this.items.add(insertIndex, item);
            this.notifyHostChanged();
            return true;
        }
        return false;
    }

    public final void replaceItem(int folderIndex, DockItem newItem) {
        // Out-of-range indices are ignored silently; the new item is not checked against
        // duplicates.
        if (folderIndex < 0 || folderIndex >= this.items.size()) {
            return;
        }
        this.items.set(folderIndex, newItem);
        this.notifyHostChanged();
    }

    public final void removeItem(int index) {
        // Out-of-range indices are ignored without saving.
        if (index < 0 || index >= this.items.size()) {
            return;
        }
        DockItem removed = this.items.remove(index);
        this.notifyHostChanged();
    }

    public void setAppsButtonShown(boolean show) {
        // No rebuild when the flag is unchanged.
        if (this.appsButtonShown == show) {
            return;
        }
        this.appsButtonShown = show;
        this.rebuildChildren();
    }

    public void setLifted(DockItem item) {
        // The same instance, an isSameAs match, or null over null changes nothing.
        if (item == this.liftedItem || item != null && this.liftedItem != null && item.isSameAs(this.liftedItem)) {
            return;
        }

        this.liftedItem = item;
        int itemIndex = 0;
        // Visibility is updated in place without a rebuild; making the other icons VISIBLE also
        // restores a previously lifted one, and the newly lifted icon's animation is cleared
        // before it is hidden.
        while (itemIndex < this.items.size()) {
            ImageView icon = this.getIconView(itemIndex);
            if (icon != null) {
                boolean isLifted = false;
                if (this.liftedItem != null) {
                    isLifted = this.items.get(itemIndex).isSameAs(this.liftedItem);
                }
                if (isLifted) {
                    icon.clearAnimation();
                }
                icon.setVisibility(isLifted ? INVISIBLE : VISIBLE);
            }
            ++itemIndex;
        }
    }

    @Override
    public void setHovered(boolean hover) {
        float scale = hover ? 1.06f : 1.0f;
        this.animate().scaleX(scale).scaleY(scale).setDuration(120).start();
    }

    public final void notifyHostChanged() {
        // Rebuilds first, then saves a copy of the list through the host activity's dockStore;
        // without a host only the views change.
        this.rebuildChildren();
        if (this.host != null) {
            List<DockItem> snapshot = this.getItems();
            ColorUtils.saveDockItems(((LauncherActions) this.host).activity.dockStore, snapshot);
        }
    }
}
