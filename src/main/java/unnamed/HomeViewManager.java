/*
 * Syncs a home page's child views with a list of HomeItem. setItems first removes the views of
 * items no longer listed. For each placeable item it then creates or rebinds a view and sets its
 * size and origin, from the page grid for cells or from dp and pixel fields for widgets. Finally
 * it rebuilds page.mViews, keeping the entries that are not widgets and listing each widget that
 * has a view, with its position.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one child view per item of a home page: a FolderTileView for apps, folders and
 * shortcuts, the widget view in a WidgetFrame for widgets. setItems adds, reuses, places and drops
 * them, and lists the placed widgets in the page's mViews, where DesktopView finds the widget
 * under a tap (desktopOnClick) or a long press (HomeScreenView.performLongClick).
 */
public final class HomeViewManager {
    public final HomeScreenView page;
    /**
     * Keyed by HomeItem, so lookups rely on HomeItem's equals and hashCode; an item equal to an
     * old one reuses the old view.
     */
    public final HashMap<HomeItem, View> views = new HashMap<>();

    public HomeViewManager(HomeScreenView page) {
        this.page = page;
    }

    public View viewFor(HomeItem item) {
        return views.get(item);
    }

    public void setItems(List<HomeItem> items) {
        // Views of items that left the page are removed first.
        for (HomeItem old : new ArrayList<>(views.keySet())) {
            if (!items.contains(old)) {
                page.removeView(views.remove(old));
            }
        }
        // Read once; every tile bound and sized below uses this grid.
        CellSize grid = page.grid;
        boolean labelsShown = SettingsUtils.isShowLabels(page.getContext());
        for (HomeItem item : items) {
            // Widgets are placed by pixel (cellX, cellY; TileLayoutManager), the others by cell.
            boolean widget = ErrorLogger.isWidget(item.itemKind);
            // Skips items without a place: a widget without a cell, or another item with no size
            // or with a negative row or column. A view made earlier for a skipped item stays
            // mapped and attached.
            if (widget ? !item.hasCell() : item.size == null || item.size.row < 0 || item.size.col < 0) {
                continue;
            }
            View view = views.get(item);
            if (view == null) {
                if (ErrorLogger.isWidget(item.itemKind)) {
                    WidgetFrame frame = new WidgetFrame(page.getContext(), item);
                    frame.addView(DesktopUtils.createWidgetView(page.getContext(), item.toViewItem()));
                    // An app widget's host view watches its own touches (DesktopUtils.createWidgetView).
                    if (!item.isSystemWidget && page.getHostActivity() instanceof MainActivity) {
                        frame.setOnTouchListener(new WidgetTouchListener((MainActivity) page.getHostActivity(), (byte) 0));
                    }
                    view = frame;
                } else {
                    FolderTileView tile = new FolderTileView(page.getContext());
                    tile.setLabelShown(labelsShown);
                    tile.bind(item, grid, item.showLabel);
                    // The click and long-click handlers are built on the page with kinds 5 and 1,
                    // not on the tile.
                    tile.setOnClickListener(new ActionClickListener(page, (byte) 5));
                    tile.setOnLongClickListener(new LongClickDispatcher(page, (byte) 1));
                    view = tile;
                }
                // Recorded before addView, so later calls find and reuse this view.
                views.put(item, view);
                page.addView(view);
            } else if (view instanceof FolderTileView) {
                ((FolderTileView) view).setLabelShown(labelsShown);
                ((FolderTileView) view).bind(item, grid, item.showLabel);
            }
            float density = page.getResources().getDisplayMetrics().density;
            // Widgets are sized from dp; for example, 110 dp at density 2.75 gives round(302.5) =
            // 303 px. Other items take cols by rows cells, at least one of each; for example, 2
            // cols at grid.width 180 give 360 px.
            FrameLayout.LayoutParams params = widget
                    ? new FrameLayout.LayoutParams(Math.round(item.widgetWidthDp * density), Math.round(item.widgetHeightDp * density))
                    : new FrameLayout.LayoutParams(Math.max(1, item.size.cols) * grid.width, Math.max(1, item.size.rows) * grid.height);
            // Widget margins are the raw cellX and cellY pixels; other items use cell index times
            // cell size, so col 3 at width 180 starts at 540.
            params.leftMargin = widget ? item.cellX : item.size.col * grid.width;
            params.topMargin = widget ? item.cellY : item.size.row * grid.height;
            view.setLayoutParams(params);
            // Any earlier translation is cleared so the view sits exactly at its new margins.
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
        // mViews is rebuilt: every entry not of type AppWidget is kept in order, then one entry is
        // added per widget.
        ArrayList<ViewItem> listed = new ArrayList<>();
        for (ViewItem old : page.mViews) {
            if (!"AppWidget".equals(old.type)) {
                listed.add(old);
            }
        }
        for (HomeItem item : items) {
            View view = views.get(item);
            // Only widgets that have a view in the map are listed, including a skipped widget that
            // kept an old view.
            if (view != null && ErrorLogger.isWidget(item.itemKind)) {
                ViewItem widget = item.toViewItem();
                widget.view = view;
                // The portrait and landscape positions both get the same pixel origin.
                widget.xP = widget.xL = item.cellX;
                widget.yP = widget.yL = item.cellY;
                listed.add(widget);
            }
        }
        page.mViews = listed;
    }

    /**
     * The view of a placed widget: it holds the widget and tells its item (ItemView). Its touch
     * listener (WidgetTouchListener) sees each touch before the widget's content does, and takes
     * the touch from it when the listener answers true.
     */
    public static final class WidgetFrame extends FrameLayout implements ItemView {
        public final HomeItem item;
        /**
         * Kept here because View has no public getter for its touch listener, and
         * onInterceptTouchEvent needs it.
         */
        public OnTouchListener touchListener;

        public WidgetFrame(Context context, HomeItem item) {
            super(context);
            this.item = item;
        }

        @Override
        public void setOnTouchListener(OnTouchListener listener) {
            // Still registered with View, so the normal dispatch to the frame calls it as well.
            super.setOnTouchListener(listener);
            touchListener = listener;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Offering each event here lets the listener see events headed for the widget's child
            // views; answering true takes the rest of the gesture, and the child receives
            // ACTION_CANCEL.
            return touchListener != null && touchListener.onTouch(this, event);
        }

        @Override
        public HomeItem getItem() {
            return item;
        }

        /**
         * Widgets show no badge, so there is nothing to refresh.
         */
        @Override
        public void refreshBadge() {
        }
    }
}
