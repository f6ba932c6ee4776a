/*
 * Updates a widget's stored position and returns how many rows changed. It reads the app-wide
 * resources to pick the landscape columns xL, yL or the portrait columns xP, yP. A move therefore
 * only ever touches the current orientation's coordinates.
 */
package unnamed;

import android.content.res.Configuration;
import android.database.sqlite.SQLiteStatement;

import com.mh.xiaomilauncher.FileExplorerApp;

import kotlin.jvm.functions.Function1;

/**
 * The write of a home widget's move (WidgetMoveTask2), run on a database connection: the widget
 * row of provider and widgetId gets cellX, cellY in the current orientation's columns. Kind 2
 * moves it on page, kind 3 puts it on page from wherever it was. Gives the count of rows moved.
 */
public final class WidgetMoveQuery implements Function1 {
    public final int page;
    public final int cellX;
    public final int cellY;
    public final String provider;
    public final boolean force;
    public final int widgetId;
    public final int rank;
    public final byte kind;

    public WidgetMoveQuery(int page, int cellX, int cellY, String provider, boolean force, int widgetId, int rank, byte kind) {
        this.page = page;
        this.cellX = cellX;
        this.cellY = cellY;
        this.provider = provider;
        this.force = force;
        this.widgetId = widgetId;
        this.rank = rank;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        boolean landscape = FileExplorerApp.instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        String place = landscape ? "xL = ?, yL = ?" : "xP = ?, yP = ?";
        // Kind 3 also sets pageNo and matches the row on any page; other kinds match it only on
        // page. Example: kind 3 with page 2 moves a widget from page 0 to page 2, while kind 2
        // with page 2 changes nothing for a widget on page 0.
        if (kind == 3) {
            DbOperation.run(connection, "UPDATE ViewItemTable SET pageNo = ?, " + place + " WHERE parentFolder = ? AND pkg = ? AND widgetId = ?",
                    new Object[]{page, cellX, cellY, "Widgets", provider, widgetId});
        } else {
            // The argument order follows the placeholders: the cell coordinates, then folder
            // "Widgets", provider, widget id and page.
            DbOperation.run(connection, "UPDATE ViewItemTable SET " + place + " WHERE parentFolder = ? AND pkg = ? AND widgetId = ? AND pageNo = ?",
                    new Object[]{cellX, cellY, "Widgets", provider, widgetId, page});
        }
        // SQLite's changes() counts the rows touched by the latest statement on this same
        // connection, so it must come right after the UPDATE here. The statement is closed after
        // reading.
        try (SQLiteStatement changes = connection.db.compileStatement("SELECT changes()")) {
            return (int) changes.simpleQueryForLong();
        }
    }
}
