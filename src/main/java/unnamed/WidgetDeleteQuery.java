/*
 * Database job run on a DbConnection: it removes the ViewItemTable row matching one widget's
 * folder, id and page, and returns the deleted count.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1: deletes the stored desktop row of one widget (ViewItemTable: parent folder, widget id,
 * page) and gives the number of rows deleted.
 */
public final class WidgetDeleteQuery implements Function1 {
    public final String parentFolder;
    public final int widgetId;
    public final int pageNo;
    public final byte kind;

    public WidgetDeleteQuery(String parentFolder, int widgetId, int pageNo, byte kind) {
        this.parentFolder = parentFolder;
        this.widgetId = widgetId;
        this.pageNo = pageNo;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (kind) {
            case 1:
            default:
                // Every kind runs this delete. The ids are bound as strings, and the returned
                // Integer is 0 when no row matched.
                return connection.db.delete("ViewItemTable", "parentFolder = ? AND widgetId = ? AND pageNo = ?",
                        new String[]{parentFolder, String.valueOf(widgetId), String.valueOf(pageNo)});
        }
    }
}
