package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.widget.RemoteViews;

/** Updates placed app widgets of this app. */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    /** Gives each bound widget of the ids its provider's layout anew; unbound ids are skipped. */
    public static void update(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int widgetId : widgetIds) {
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
            if (info != null) {
                manager.updateAppWidget(widgetId, new RemoteViews(context.getPackageName(), info.initialLayout));
            }
        }
    }
}
