/*
 * Runnable for one home-widget menu entry, picked by kind and run against the host's activity and
 * home screen. Kinds 0 to 2 only start activities, kind 3 only logs, and kind 4 rewrites the
 * widget's stored size. Any other kind removes the widget: the view work happens at once, and the
 * database and widget host cleanup run on the background executor.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.welrovan.watchfacekit.ui.WatchFacePickerActivity;

import desktop.Entity.ViewItem;

/**
 * Items of a home widget's long-press menu (WidgetMenuController.showMenuFor): 0 properties of a
 * system widget's app, 1 reconfigure, 2 watch face style, 3 get for watch, 4 reset size, 5 remove.
 */
public final class MenuAction implements Runnable {
    public final CallbackHost host;
    public final ViewItem item;
    public final byte kind;

    public MenuAction(CallbackHost host, ViewItem item, byte kind) {
        this.host = host;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.host.activity;
        HomeScreenView homeScreen = (HomeScreenView) this.host.homeScreen;
        ViewItem vi = this.item;
        switch (kind) {
            case 0: {
                // Without provider info or a provider component there is no package to show, so
                // this entry does nothing.
                AppWidgetProviderInfo info = DesktopUtils.getWidgetInfo(activity, vi);
                if (info == null || info.provider == null) {
                    return;
                }
                // The package URI opens the system details page of the app that supplies the
                // widget.
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", info.provider.getPackageName(), null)));
                return;
            }
            case 1:
                // 50 is the request code MainActivity takes a configured widget back under.
                if (activity.appWidgetHost != null) {
                    activity.appWidgetHost.startAppWidgetConfigureActivityForResult(activity, vi.widgetId, 0, 50, null);
                }
                return;
            case 2: {
                Intent intent = new Intent(activity, WatchFacePickerActivity.class);
                // The picker gets the widget's url and widget id as extras, which is how it knows
                // the instance and widget to work on.
                intent.putExtra("com.welrovan.watchfacekit.INSTANCE", vi.url);
                intent.putExtra("com.welrovan.watchfacekit.WIDGET_ID", vi.widgetId);
                activity.startActivity(intent);
                return;
            }
            case 3:
                // Sending the face to a paired watch needs the watch connection, which this build
                // does not have.
                Log.w("WidgetMenu", "No watch connection for " + vi.url);
                return;
            case 4: {
                // The widget goes back to the size a new widget gets: a launcher widget's own
                // view's (MainActivity.loadWidgets), a system widget's the default one.
                HomeItem defaults = new HomeItem();
                // Each home item with the widget's id is reset and saved on its own; the loop does
                // not stop at the first match.
                for (HomeItem homeItem : homeScreen.items) {
                    if (homeItem.itemId == vi.mID) {
                        View view = homeScreen.findViewFor(homeItem);
                        // Only a launcher widget whose view is a ViewGroup with a first child is
                        // measured from that child. A system widget, or a view that is missing or
                        // empty, takes the sizes of a fresh HomeItem.
                        int[] size = !vi.isSystemWidget && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                                ? activity.widgetSizeDp(((ViewGroup) view).getChildAt(0))
                                : new int[]{defaults.widgetWidthDp, defaults.widgetHeightDp};
                        homeItem.widgetWidthDp = size[0];
                        homeItem.widgetHeightDp = size[1];
                        // The span overrides and size always come from a fresh HomeItem, so any
                        // span the user set is undone as well.
                        homeItem.spanXOverride = defaults.spanXOverride;
                        homeItem.spanYOverride = defaults.spanYOverride;
                        homeItem.size = defaults.size;
                        ItemPersistence.saveItem(homeItem);
                    }
                }
                // A single relayout after the loop shows all the reset sizes at once.
                homeScreen.relayoutIcons();
                return;
            }
            default: {
                // The view goes first, on the caller's thread. The task then captures only the id
                // and the system flag, deletes the widget's row, and for a system widget also
                // frees the widget id through the helper.
                homeScreen.removeItem(vi);
                final int widgetId = vi.widgetId;
                final boolean systemWidget = vi.isSystemWidget;
                DesktopUtils.executor.execute(() -> {
                    FileExplorerApp.getDatabase().getItemDao().removeWidget(widgetId);
                    if (systemWidget) {
                        AppWidgetHelper.removeWidget(activity, widgetId);
                    }
                });
                return;
            }
        }
    }
}
