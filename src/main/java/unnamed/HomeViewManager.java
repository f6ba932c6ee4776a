package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one child view per item of a home page: a FolderTileView for apps, folders and
 * shortcuts, the widget view for widgets. setItems adds, reuses, places and drops them.
 */
public final class HomeViewManager {
    public final HomeScreenView page;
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
        CellSize grid = page.grid;
        boolean labelsShown = SettingsUtils.isShowLabels(page.getContext());
        for (HomeItem item : items) {
            // Widgets are placed by pixel (cellX, cellY; TileLayoutManager), the others by cell.
            boolean widget = ErrorLogger.isWidget(item.itemKind);
            if (widget ? !item.hasCell() : item.size == null || item.size.row < 0 || item.size.col < 0) {
                continue;
            }
            View view = views.get(item);
            if (view == null) {
                if (ErrorLogger.isWidget(item.itemKind)) {
                    view = DesktopUtils.createWidgetView(page.getContext(), item.toViewItem());
                } else {
                    FolderTileView tile = new FolderTileView(page.getContext());
                    tile.setLabelShown(labelsShown);
                    tile.bind(item, grid, item.showLabel);
                    tile.setOnClickListener(new ActionClickListener(page, (byte) 5));
                    tile.setOnLongClickListener(new LongClickDispatcher(page, (byte) 1));
                    view = tile;
                }
                views.put(item, view);
                page.addView(view);
            } else if (view instanceof FolderTileView) {
                ((FolderTileView) view).setLabelShown(labelsShown);
                ((FolderTileView) view).bind(item, grid, item.showLabel);
            }
            float density = page.getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams params = widget
                    ? new FrameLayout.LayoutParams(Math.round(item.widgetWidthDp * density), Math.round(item.widgetHeightDp * density))
                    : new FrameLayout.LayoutParams(Math.max(1, item.size.cols) * grid.width, Math.max(1, item.size.rows) * grid.height);
            params.leftMargin = widget ? item.cellX : item.size.col * grid.width;
            params.topMargin = widget ? item.cellY : item.size.row * grid.height;
            view.setLayoutParams(params);
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }
}
