/*
 * Tells which table a DAO writes by a single kind byte, and holds no other state.
 */
package unnamed;

/**
 * The row writer a DAO keeps for its table; kind 4 is the one of LockedAppsInfo (SlotHolder kind 0,
 * the locked-apps DAO, whose rows are read by DbQueryTask kind 8).
 */
public final class EntityAdapter {
    public final byte kind;

    public EntityAdapter(byte kind) {
        this.kind = kind;
    }
}
