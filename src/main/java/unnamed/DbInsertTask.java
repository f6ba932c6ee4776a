/*
 * Writes task-bar slots to TaskBarAppInfo on a connection. Kind 20 inserts every slot of an array,
 * and any other kind updates one slot by its id. Both build their SQL from TASK_BAR_VALUES and
 * bind the values from values, so the two must list columns in the same order.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes task-bar slots (TaskBarAppInfo rows): kind 20 inserts each slot of a TaskBarAppData[],
 * kind 21 updates one TaskBarAppData by its id.
 */
public final class DbInsertTask implements Function1 {
    /**
     * Ten columns, without id; values returns them in this same order.
     */
    public static final String TASK_BAR_VALUES = "userId, name, packageName, info, locked, currentUser, appName, isAutoAssigned, iconPath, paginated";

    public final TaskBarAppDao dao;
    public final Object data;
    public final byte kind;

    public DbInsertTask(TaskBarAppDao dao, Object data, byte kind) {
        this.dao = dao;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DbConnection connection = (DbConnection) arg;
        switch (this.kind) {
            case 20:
                for (TaskBarAppData slot : (TaskBarAppData[]) this.data) {
                    // One insert per slot, ten placeholders each; an empty array writes nothing.
                    DbOperation.run(connection, "INSERT INTO TaskBarAppInfo (" + TASK_BAR_VALUES + ") VALUES (" + DbOperation.marks(10) + ")", values(slot, false));
                }
                return null;
            default: {
                TaskBarAppData slot = (TaskBarAppData) this.data;
                // The replace turns "userId, name, …, paginated" into "userId = ?, name = ?, …,
                // paginated", and the added " = ? WHERE id = ?" completes it. This gives eleven
                // placeholders, filled by the ten values with the id last.
                DbOperation.run(connection, "UPDATE TaskBarAppInfo SET " + TASK_BAR_VALUES.replace(",", " = ?,") + " = ? WHERE id = ?", values(slot, true));
                return null;
            }
        }
    }

    /** The column values of a slot in TASK_BAR_VALUES order, with its id last when withId. */
    public static Object[] values(TaskBarAppData slot, boolean withId) {
        // The id is last, so dropping the final entry gives exactly the insert values.
        Object[] values = {slot.userId, slot.name, slot.packageName, slot.info, slot.locked, slot.currentUser,
                slot.appName, slot.isAutoAssigned, slot.iconPath, slot.paginated, slot.id};
        if (withId) {
            return values;
        }
        Object[] insert = new Object[values.length - 1];
        System.arraycopy(values, 0, insert, 0, insert.length);
        return insert;
    }
}
