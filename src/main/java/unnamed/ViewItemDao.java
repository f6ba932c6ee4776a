/*
 * Wraps one database with three reads and one write over desktop items. Each method packs its
 * arguments into a task object selected by a byte kind, hands it to DatabaseUtils.execute and
 * casts the untyped result back. Reads pass the flags true, false and the insert passes false,
 * true.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

import desktop.Entity.ViewItem;

/**
 * Stores desktop items as they are shown (ViewItem) in ViewItemTable and reads them back per page.
 */
public class ViewItemDao {
    public final AppDatabase_Impl database;

    public ViewItemDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public long insert(ViewItem item) {
        // The result is cast to Long and then unboxed to long, so execute must return a non-null
        // Long for this operation.
        return (Long) DatabaseUtils.execute(database, false, true, new DbOperation((byte) 7, item));
    }

    // Items of page pageNo stored under parentFolder, such as "Desktop" or "Widgets".
    /** Every row on page pageNo, whatever its folder. */
    public List<AppEntity> getPageItems(int pageNo) {
        // Unlike queryItems, only the page is passed and no folder.
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 4, pageNo));
    }

    public List<AppEntity> queryItems(int pageNo, String parentFolder) {
        // The page goes first and the folder second in the task's arguments.
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 2, pageNo, parentFolder));
    }

    /** The row of widget widgetId stored under parentFolder on page pageNo, or null. */
    public AppEntity findItem(String parentFolder, int widgetId, int pageNo) {
        // Arguments go in the order folder, widget id, page, unlike the other queries, which lead
        // with the page.
        return (AppEntity) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 14, parentFolder, widgetId, pageNo));
    }
}
