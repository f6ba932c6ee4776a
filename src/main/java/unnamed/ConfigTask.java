/*
 * Takes the DbConnection as its argument, builds one ContentValues with all four position columns
 * at -1, and runs a single UPDATE filtered by the Widgets folder and the widget id.
 */
package unnamed;

import android.content.ContentValues;

import kotlin.jvm.functions.Function1;

/**
 * The one-time grid refresh for a built-in widget (MainActivityTask2 kind 18): the stored rows of
 * widget widgetId lose their grid position (-1, as a row not placed yet), so the refreshed grid
 * places them again. Gives the number of rows changed.
 */
public final class ConfigTask implements Function1 {
    public final int widgetId;

    public ConfigTask(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        ContentValues values = new ContentValues();
        values.put("xP", -1);
        values.put("yP", -1);
        values.put("xL", -1);
        values.put("yL", -1);
        // The widget id is bound as a string parameter; a widget with no stored rows gives 0.
        return connection.db.update("ViewItemTable", values, "parentFolder = ? AND widgetId = ?",
                new String[]{"Widgets", String.valueOf(widgetId)});
    }
}
