/*
 * Runs hand-written SQL on ViewItemTable through two helpers. query hands DatabaseUtils.execute a
 * lambda that reads rows through DbQueryTask, and write hands it one that runs a statement through
 * DbOperation. Every value is bound as a ? parameter in order, so each argument list must match
 * its placeholders one for one. Only the ORDER BY clause is built as text, and only from two fixed
 * strings. Lookups that want a single row append LIMIT 1 and return null when nothing matches.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

import desktop.Entity.ViewItem;
import kotlin.jvm.functions.Function1;

/**
 * Desktop-view reads and writes on ViewItemTable that AppDao does not offer: drop positions,
 * folder and widget lookups, and widget removal. Values are bound as parameters.
 */
public class ItemDao {
    public final AppDatabase_Impl database;

    public ItemDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /**
     * A shared column list, so every query here selects the columns that readViewItems reads.
     */
    private static final String SELECT = "SELECT " + DbQueryTask.VIEW_ITEM_COLUMNS + " FROM ViewItemTable";

    private List<AppEntity> query(String where, Object... args) {
        // Each call makes its own DbQueryTask carrying that call's bound arguments.
        DbQueryTask task = new DbQueryTask((byte) 0, args);
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false,
                (Function1) connection -> task.readViewItems((DbConnection) connection, SELECT + where));
    }

    private void write(String sql, Object... args) {
        DatabaseUtils.execute(database, false, true, (Function1) connection -> {
            DbOperation.run((DbConnection) connection, sql, args);
            return null;
        });
    }

    private static String order(String order) {
        // Any order other than DESC in any case, null included, sorts ascending. For example,
        // "desc" gives ORDER BY id DESC, and "up" gives ASC.
        return "DESC".equalsIgnoreCase(order) ? " ORDER BY id DESC" : " ORDER BY id ASC";
    }

    /** Saves the item's portrait cell and the page it now lies on. */
    public void updateItemPortrait(ViewItem item, int pageNo) {
        // The arguments follow the placeholders: xP, yP and pageNo, then the id for the WHERE
        // clause.
        write("UPDATE ViewItemTable SET xP = ?, yP = ?, pageNo = ? WHERE id = ?", item.xP, item.yP, pageNo, item.mID);
    }

    /** Saves the item's landscape cell and the page it now lies on. */
    public void updateItemLandscape(ViewItem item, int pageNo) {
        write("UPDATE ViewItemTable SET xL = ?, yL = ?, pageNo = ? WHERE id = ?", item.xL, item.yL, pageNo, item.mID);
    }

    /** Items of the given type stored inside the folder named label on page pageNo. */
    public List<AppEntity> folderHasFolders(String label, int pageNo, String type) {
        // Matches on the folder's label, so folders that share a label on the same page are read
        // together.
        return query(" WHERE parentFolder = ? AND pageNo = ? AND type = ?", label, pageNo, type);
    }

    /** The first widget row stored under parentFolder with that widget id and kind, or null. */
    public AppEntity getWidget(String parentFolder, boolean isSystemWidget, int widgetId, String order) {
        // Because LIMIT 1 comes after the sort, the row returned has the lowest or the highest id
        // depending on order.
        List<AppEntity> rows = query(" WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?" + order(order) + " LIMIT 1",
                parentFolder, isSystemWidget, widgetId);
        // A null or empty result yields null instead of throwing.
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** Widget rows with that widget id on one page (the search widget is id 10006). */
    public List<AppEntity> getSearchWidget(String parentFolder, int widgetId, String order, int pageNo) {
        return query(" WHERE parentFolder = ? AND widgetId = ? AND pageNo = ?" + order(order), parentFolder, widgetId, pageNo);
    }

    /** The widget row of that provider (its pkg, "" for a launcher widget) and widget id on page pageNo, or null. */
    public AppEntity findWidget(String provider, int widgetId, int pageNo) {
        // Only rows whose parentFolder is "Widgets" are searched.
        List<AppEntity> rows = query(" WHERE parentFolder = ? AND pkg = ? AND widgetId = ? AND pageNo = ? LIMIT 1", "Widgets", provider, widgetId, pageNo);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public void removeWidget(int widgetId) {
        // Deletes every Widgets row with that widget id, across all pages.
        write("DELETE FROM ViewItemTable WHERE parentFolder = ? AND widgetId = ?", "Widgets", widgetId);
    }

    /** Moves the items of the folder named label from page oldPage to page newPage. */
    public void updateAllFolderItemsPage(String label, int oldPage, int newPage) {
        // Only rows on oldPage move. Items of a same-named folder on other pages are left alone.
        write("UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?", newPage, label, oldPage);
    }

    /** Turns resize mode off for every stored widget. */
    public void disableWidgetResize() {
        // Binding false and then true updates only the rows where resize is on.
        write("UPDATE ViewItemTable SET isResizeEnabled = ? WHERE isResizeEnabled = ?", false, true);
    }

    /** Saves a resized widget's size and its position in the current orientation. */
    public void updateWidgetSize(ViewItem item, boolean landscape) {
        // Writes only the position pair of the current orientation. The other pair stays as
        // stored.
        if (landscape)
            write("UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, xL = ?, yL = ? WHERE id = ?", item.widgetWidthDp, item.widgetHeightDp, item.xL, item.yL, item.mID);
        else
            write("UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, xP = ?, yP = ? WHERE id = ?", item.widgetWidthDp, item.widgetHeightDp, item.xP, item.yP, item.mID);
    }

    /** Draws the items of the given types through the icon mask (useMask on). */
    public void enableMaskForTypes(List<String> types) {
        // Runs one UPDATE per type, each through its own execute call. An empty list writes
        // nothing.
        for (String type : types) {
            write("UPDATE ViewItemTable SET useMask = ? WHERE type = ?", true, type);
        }
    }
}
