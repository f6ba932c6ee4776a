/*
 * Read job for a DbConnection. The caller's SQL runs with widgetKey as its only bound argument,
 * and the first column of every row is collected into a list, which is empty when nothing matched.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0: runs the lookup query with the widget key bound as its one parameter and gives the first
 * column of each matching row (DispatchRunnable5 kind 27 adds the widget when the list is not
 * empty).
 */
public final class WidgetLookupQuery implements Function1 {
    public final String query;
    public final String widgetKey;
    public final byte kind;

    public WidgetLookupQuery(String query, String widgetKey, byte kind) {
        this.query = query;
        this.widgetKey = widgetKey;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        ArrayList<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws; kind does not change what
        // runs.
        try (Cursor cursor = connection.db.rawQuery(query, new String[]{widgetKey})) {
            while (cursor.moveToNext()) {
                // A NULL first column adds null to the list.
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }
}
