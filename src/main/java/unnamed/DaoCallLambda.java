/*
 * Replaces the stored action of one gesture when called, as a Callable run by a transaction. Every
 * kind takes the same branch.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One DAO call, run inside a database transaction. Kind 1 replaces the stored action of a
 * gesture with the given entry and yields how many rows were written.
 */
public final class DaoCallLambda implements Callable<Object> {
    public final GestureDao dao;
    public final GestureEntry entry;
    public final byte kind;

    public DaoCallLambda(GestureDao dao, GestureEntry entry, byte kind) {
        this.dao = dao;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default:
                List<GestureEntry> rows = Collections.singletonList(entry);
                // The old rows of this gesture name are deleted before the insert, so the gesture
                // ends with exactly one row; the returned count is always 1.
                dao.deleteByName(entry.gestureName);
                dao.insertAll(rows);
                return rows.size();
        }
    }
}
