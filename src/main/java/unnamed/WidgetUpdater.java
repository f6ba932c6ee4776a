/*
 * Groups widget ids by their provider and sends each provider one explicit APPWIDGET_UPDATE
 * broadcast, so each provider redraws its own widgets.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Updates the app widgets placed on the home pages. */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    /**
     * Has each widget's provider update it: one APPWIDGET_UPDATE broadcast to each provider with
     * the ids of its widgets, as the system sends it; ids bound to no provider are skipped.
     */
    public static void update(Context context, AppWidgetManager manager, int[] widgetIds) {
        // LinkedHashMap sends the broadcasts in the order each provider first appears. For
        // example, ids 5, 7, 9, where 5 and 9 belong to provider A and 7 to provider B, give A [5,
        // 9] and then B [7].
        LinkedHashMap<ComponentName, ArrayList<Integer>> byProvider = new LinkedHashMap<>();
        for (int widgetId : widgetIds) {
            // Null for an id that no provider is bound to.
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
            if (info != null) {
                ArrayList<Integer> ids = byProvider.get(info.provider);
                if (ids == null) {
                    ids = new ArrayList<>();
                    byProvider.put(info.provider, ids);
                }
                ids.add(widgetId);
            }
        }
        for (Map.Entry<ComponentName, ArrayList<Integer>> entry : byProvider.entrySet()) {
            int[] ids = new int[entry.getValue().size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = entry.getValue().get(i);
            }
            // The explicit component means only that provider receives the broadcast, and it
            // receives only its own ids.
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(entry.getKey())
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
    }
}
