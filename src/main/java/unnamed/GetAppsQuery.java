/*
 * Run as a Function1 on a DbConnection, this selects the view item rows of type "AppIcon" and
 * reads them through DbQueryTask.readViewItems.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 13: reads the app icon rows of the launcher table. */
public final class GetAppsQuery implements Function1 {
    public final byte kind;

    public GetAppsQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any kind other than 13 has no statement and throws.
        if (kind != 13) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        String select = "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable WHERE type = ?";
        return new DbQueryTask(kind, "AppIcon").readViewItems((DbConnection) arg, select);
    }
}
