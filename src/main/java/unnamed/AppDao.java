/*
 * Gives the launcher's item table a typed interface. Each method wraps a query or write in a
 * DbQueryTask or DbOperation whose kind byte selects the statement, and hands it to
 * DatabaseUtils.execute. Reads pass the flags true,false and writes pass false,true. Raw results
 * are cast to the expected list or Long.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.List;

import desktop.Entity.ViewItem;

/**
 * Reads and writes the launcher's items (ViewItemTable rows as AppEntity).
 */
public class AppDao {
    public final AppDatabase_Impl database;
    // The work launcher whose stop call DispatchTask kind 7 makes; another role under this name.
    public Object holder;

    public AppDao(AppDatabase_Impl database) {
        this.database = database;
    }

    public List<AppEntity> getAll() {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 0));
    }

    public List<AppEntity> findById(long id) {
        // Returns a list, so callers such as the rename task loop over whatever rows match,
        // whether zero or more.
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 1, id));
    }

    // Items stored in the folder (or screen such as "Desktop") parentFolder on page pageNo.
    public List<AppEntity> getFolderItems(int pageNo, String parentFolder) {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 2, pageNo, parentFolder));
    }

    public List<AppEntity> findMatching(String label, String parentFolder, String type, int pageNo) {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 3, label, parentFolder, type, pageNo));
    }

    public List<AppEntity> findByPageNo(int pageNo) {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 4, pageNo));
    }

    public List<AppEntity> getByLocation(String parentFolder) {
        return (List<AppEntity>) DatabaseUtils.execute(database, true, false, new DbQueryTask((byte) 5, parentFolder));
    }

    public long insert(AppEntity entity) {
        return (Long) DatabaseUtils.execute(database, false, true, new DbOperation((byte) 0, entity));
    }

    public void update(AppEntity entity) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 1, entity));
    }

    // Gives the row inserted last (the folder of a merge) the merged target's index.
    public void applyIndex(int index) {
        // Kind 10 takes only the index; the statement decides which row receives it. So this call
        // must come right after the insert it refers to.
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 10, index));
    }

    public void updateAll(List<AppEntity> entities) {
        // Each entity is written by its own update call, not as one batch. An exception part way
        // stops the loop and leaves the earlier rows already written.
        for (AppEntity entity : entities) {
            update(entity);
        }
    }

    public void delete(AppEntity entity) {
        // Deletion goes by id only, so the entity's other fields do not matter.
        deleteById(entity.id);
    }

    public void deleteById(long id) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 2, id));
    }

    // Removes the stored row of a desktop item by its id.
    public void deleteItem(ViewItem item) {
        deleteById(item.mID);
    }

    // Removes every item of one app (activity and user) from the desktop, folders and dock pages.
    public void deleteApp(String pkg, String infoName, boolean isCurrentUser) {
        DatabaseUtils.execute(database, false, true, new DbOperation((byte) 3, pkg, infoName, isCurrentUser));
    }
}
