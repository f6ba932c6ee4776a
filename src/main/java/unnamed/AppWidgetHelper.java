/*
 * Static helpers for widgets of the launcher's host id. Lookups go through AppWidgetManager, and
 * releases prefer the home activity's live host.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

/** System app widgets bound by the launcher's widget host (host id 1024). */
public final class AppWidgetHelper {
    public static final int HOST_ID = 1024;

    /** The provider of a bound widget id, or null when the id is not bound. */
    public static AppWidgetProviderInfo getProviderInfo(Context context, int widgetId) {
        return AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
    }

    /** Releases a bound widget id through the home activity's host, or a host of the same id. */
    public static void removeWidget(Context context, int widgetId) {
        // Outside MainActivity, or while its host is still null, a new WidgetHost with HOST_ID is
        // made only to free the id.
        if (context instanceof MainActivity && ((MainActivity) context).appWidgetHost != null) {
            ((MainActivity) context).appWidgetHost.deleteAppWidgetId(widgetId);
        } else {
            new WidgetHost(context, HOST_ID).deleteAppWidgetId(widgetId);
        }
    }
}
